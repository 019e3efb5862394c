/*
 * Callback for the profile request. On success it replaces the whole cached profile with the
 * received one, unlike the callbacks that patch single fields. It also posts that profile to
 * profileLiveData for observers. Failures rethrow the ErrorModel as the exception from
 * Errors.exception.
 */
package mainmenu;

import app.security.ServiceException;
import errors.Errors;
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks;
import kotlin.jvm.internal.Intrinsics;
import models.ProfileEditUIModel;
import errors.ErrorModel;

public final class ProfileModelCallback implements DataSourceCallbacks.ApiResponseCallback {
    public final MenuViewModel viewModel;

    public ProfileModelCallback(MenuViewModel menuViewModel) {
        this.viewModel = menuViewModel;
    }

    @Override
    public final void onResponseCallbackSuccess(Object response) {
        ProfileEditUIModel responseModel = (ProfileEditUIModel) response;
        Intrinsics.checkNotNullParameter(responseModel, "responseModel");
        MenuViewModel menuViewModel = this.viewModel;
        // Storing before posting means an observer that reads the data provider sees the new
        // profile.
        menuViewModel.dataProvider.setProfileModelUserData(responseModel.profile);
        menuViewModel.profileLiveData.postValue(responseModel.profile);
    }

    @Override
    public final void onResponseCallbackFailure(ErrorModel errorModel) {
        try {
            throw Errors.exception("errorModel", errorModel, errorModel);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows a checked exception from a method that declares none; the
            // unchecked cast is erased, so the original Throwable propagates.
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
