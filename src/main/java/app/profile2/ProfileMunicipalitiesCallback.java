/*
 * Receives the municipality-list API response and stores it on the cached profile kept by the
 * DataProvider. On success it takes the cached profile, sets its municipesListModel field and
 * saves the profile again. Failure and unsuccessful responses throw the exception made from the
 * error model.
 */
package app.profile2;

import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks;

import app.security.ServiceException;
import errors.ErrorModel;
import kotlin.jvm.internal.Intrinsics;
import models.MunicipesListModel;
import models.ProfileModel;
import errors.Errors;

public final class ProfileMunicipalitiesCallback implements DataSourceCallbacks.ApiResponseCallback {
    public final PersonalInformationViewModel viewModel;

    public ProfileMunicipalitiesCallback(PersonalInformationViewModel profileViewModel) {
        this.viewModel = profileViewModel;
    }

    @Override
    public final void onResponseCallbackFailure(ErrorModel errorModel) {
        try {
            // Errors.exception may yield a checked exception, so it is caught here and rethrown
            // unchanged through sneakyThrow.
            throw Errors.exception("errorModel", errorModel, errorModel);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onResponseCallbackSuccess(Object obj) {
        MunicipesListModel municipesListModel = (MunicipesListModel) obj;
        Intrinsics.checkNotNullParameter(municipesListModel, "responseModel");
        PersonalInformationViewModel profileViewModel = this.viewModel;
        ProfileModel profileModelUserData = profileViewModel.dataProvider.getProfileModelUserData();
        // If the provider holds no profile, nothing is attached and null is saved back.
        if (profileModelUserData != null) {
            profileModelUserData.municipesListModel = municipesListModel;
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
