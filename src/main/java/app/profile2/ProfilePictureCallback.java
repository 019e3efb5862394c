/*
 * Handles the profile-edit response by caching the avatar string returned with the profile as the
 * DataProvider's local profile picture. Failure and unsuccessful responses throw the exception
 * built from the error model. The failure path passes that exception through sneakyThrow, because
 * it cannot declare it.
 */
package app.profile2;

import es.telsania.voluntariado.android.data.repository.DataProvider;
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks;

import app.security.ServiceException;
import errors.ErrorModel;
import kotlin.jvm.internal.Intrinsics;
import models.ProfileEditUIModel;
import errors.Errors;

public final class ProfilePictureCallback implements DataSourceCallbacks.ApiResponseCallback {
    public final PersonalInformationViewModel viewModel;

    public ProfilePictureCallback(PersonalInformationViewModel profileViewModel) {
        this.viewModel = profileViewModel;
    }

    @Override
    public final void onResponseCallbackFailure(ErrorModel errorModel) {
        try {
            // The exception is caught and rethrown unchanged, so a checked exception can leave a
            // method that declares none.
            throw Errors.exception("errorModel", errorModel, errorModel);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onResponseCallbackSuccess(Object obj) {
        ProfileEditUIModel profileEditUIModel = (ProfileEditUIModel) obj;
        Intrinsics.checkNotNullParameter(profileEditUIModel, "responseModel");
        DataProvider dataProvider = this.viewModel.dataProvider;
        String avatar = profileEditUIModel.profile.avatar;
        // A missing avatar is stored as an empty string, so this path never stores null as the
        // local picture.
        if (avatar != null) {
            dataProvider.setLocalProfilePicture(avatar);
        } else {
            dataProvider.setLocalProfilePicture("");
        }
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
