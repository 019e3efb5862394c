/*
 * Saves edited profile data and, when one is given, a new profile picture, then reloads the user
 * profile through the data provider. invoke maps the ProfileModel into an update request and sends
 * it. It uploads the picture only if profilePicture is non-null, then requests the profile again
 * with the same callback used when loading. On success it clears stateData, posts an empty
 * MessagePair to resultState and hides the loading indicator. The two nested callbacks turn any
 * failed or unsuccessful response into a ServiceException, which invoke catches to hide loading
 * and post the error with a retry action.
 */
package app.profile2

import app.security.ServiceException
import androidx.lifecycle.viewModelScope
import errors.ErrorModel
import es.telsania.voluntariado.android.data.repository.mapper.profile.UpdateProfileMapper
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks
import es.telsania.voluntariado.android.data.repository.remote.requests.SimpleTokenRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ProfilePictureRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.UpdateProfileRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messages.MessagePair
import models.ProfileEditUIModel
import models.ProfileModel

internal class SaveProfileData(
    private val viewModel: PersonalInformationViewModel,
    private val profileModel: ProfileModel,
    private val profilePicture: String?
) {
    suspend operator fun invoke() {

        viewModel.showLoading()
        //Actualizar usuario
        val mapper = UpdateProfileMapper()
        // The mapping happens before the try, so a null result from toRquest throws a
        // NullPointerException that the ServiceException handler below does not catch.
        val request = UpdateProfileRequest(viewModel.getToken(), mapper.toRquest(profileModel)!!)
        try {
            viewModel.dataProvider.updateProfileData(request, SaveProfileData.ProfileDataCallback())
            if (profilePicture != null) {
                val pictureRequest = ProfilePictureRequest(viewModel.getToken(), profilePicture)
                viewModel.dataProvider.setProfilePicture(pictureRequest, SaveProfileData.PictureUploadCallback())
            }
            //Recargar datos
            viewModel.dataProvider.getUserProfile(
                SimpleTokenRequest(viewModel.getToken()),
                ProfilePictureCallback(viewModel) as DataSourceCallbacks.ApiResponseCallback<ProfileEditUIModel>
            )

            viewModel.stateData.postValue(null)
            viewModel.resultState.postValue(MessagePair(null, null))
            viewModel.hideLoading()

        } catch (e: ServiceException) {
            viewModel.hideLoading()
            // Retrying reruns invoke with the same profileModel and picture on the IO dispatcher,
            // repeating the update, the upload and the reload.
            e.errorModel.retryAction = { viewModel.viewModelScope.launch(Dispatchers.IO) { invoke() } }
            viewModel.errorState.postValue(e.errorModel)
        }

    }

    /**
     * Ignores a successful update and throws ServiceException carrying the error model on either a
     * failure or an unsuccessful response.
     */
    internal class ProfileDataCallback : DataSourceCallbacks.ApiResponseCallback<Unit> {
        override fun onResponseCallbackSuccess(responseModel: Unit) {

        }

        override fun onResponseCallbackFailure(errorModel: ErrorModel) {
            throw ServiceException(errorModel)
        }

        override fun onResponseCallbackUnsuccess(errorModel: ErrorModel) {
            throw ServiceException(errorModel)
        }
    }

    /**
     * Same contract as ProfileDataCallback, applied to the picture upload.
     */
    internal class PictureUploadCallback : DataSourceCallbacks.ApiResponseCallback<Unit> {
        override fun onResponseCallbackSuccess(responseModel: Unit) {
        }

        override fun onResponseCallbackFailure(errorModel: ErrorModel) {
            throw ServiceException(errorModel)
        }

        override fun onResponseCallbackUnsuccess(errorModel: ErrorModel) {
            throw ServiceException(errorModel)
        }
    }

}
