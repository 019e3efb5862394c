/*
 * Receives the country-list API response and stores it inside the cached profile held by the
 * DataProvider. On success it reads the cached profile, attaches the list and writes the profile
 * back. Both the failure path and the unsuccessful path throw the exception built from the error
 * model.
 */
package app.profile2;

import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks;

import app.security.ServiceException;
import errors.ErrorModel;
import kotlin.jvm.internal.Intrinsics;
import models.CountryListModel;
import models.ProfileModel;
import errors.Errors;

public final class ProfileCountriesCallback implements DataSourceCallbacks.ApiResponseCallback {
    public final PersonalInformationViewModel viewModel;

    public ProfileCountriesCallback(PersonalInformationViewModel profileViewModel) {
        this.viewModel = profileViewModel;
    }

    @Override
    public final void onResponseCallbackFailure(ErrorModel errorModel) {
        try {
            // The built exception may be a checked one, which this method cannot declare. Catching
            // it and passing it through sneakyThrow rethrows it unchanged.
            throw Errors.exception("errorModel", errorModel, errorModel);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onResponseCallbackSuccess(Object obj) {
        CountryListModel countryListModel = (CountryListModel) obj;
        Intrinsics.checkNotNullParameter(countryListModel, "responseModel");
        PersonalInformationViewModel profileViewModel = this.viewModel;
        ProfileModel profileModelUserData = profileViewModel.dataProvider.getProfileModelUserData();
        // When no profile is cached, the list is dropped and null is written back.
        if (profileModelUserData != null) {
            profileModelUserData.countryListModel = countryListModel;
        }
        profileViewModel.dataProvider.setProfileModelUserData(profileModelUserData);
    }

    @Override
    public final void onResponseCallbackUnsuccess(ErrorModel errorModel) throws ServiceException {
        throw Errors.exception("errorModel", errorModel, errorModel);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
