/*
 * Callback for a municipalities-list request. On success it stores the received MunicipesListModel
 * in the profile cached by the view model's data provider. Both failure paths rethrow the
 * ErrorModel as the exception built by Errors.exception.
 */
package mainmenu;

import app.security.ServiceException;
import errors.Errors;
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks;
import kotlin.jvm.internal.Intrinsics;
import models.MunicipesListModel;
import models.ProfileModel;
import errors.ErrorModel;

public final class MunicipesCallback implements DataSourceCallbacks.ApiResponseCallback {
    public final MenuViewModel viewModel;

    public MunicipesCallback(MenuViewModel menuViewModel) {
        this.viewModel = menuViewModel;
    }

    @Override
    public final void onResponseCallbackSuccess(Object response) {
        MunicipesListModel responseModel = (MunicipesListModel) response;
        Intrinsics.checkNotNullParameter(responseModel, "responseModel");
        MenuViewModel menuViewModel = this.viewModel;
        ProfileModel profileModelUserData = menuViewModel.dataProvider.getProfileModelUserData();
        if (profileModelUserData != null) {
            // With no cached profile the response goes nowhere, yet setProfileModelUserData is
            // still called with the null profile.
            profileModelUserData.municipesListModel = responseModel;
        }
        menuViewModel.dataProvider.setProfileModelUserData(profileModelUserData);
    }

    @Override
    public final void onResponseCallbackFailure(ErrorModel errorModel) {
        try {
            throw Errors.exception("errorModel", errorModel, errorModel);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows a checked exception from a method that declares none; the cast
            // to T is unchecked and erased, so the original Throwable propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onResponseCallbackUnsuccess(ErrorModel errorModel) throws ServiceException {
        throw Errors.exception("errorModel", errorModel, errorModel);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
