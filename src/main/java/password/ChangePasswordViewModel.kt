/*
 * Checks a password change locally and, if the input passes, sends it through the data provider
 * with the stored token on an IO coroutine. Local validation errors and server errors both go to
 * errorState. Success posts an empty MessagePair to resultState, and the loading state is shown
 * around the request. Server errors carry a retry action that repeats the whole call with the same
 * three passwords.
 */
package password

import android.app.Application
import androidx.lifecycle.viewModelScope
import errors.ErrorModel
import messages.MessagePair
import app.ui.base.BaseViewModel
import es.telsania.voluntariado.android.data.repository.DataProvider
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks
import es.telsania.voluntariado.android.data.repository.remote.requests.ChangePasswordRequest
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChangePasswordViewModel(
    application: Application,
    dataProvider: DataProvider,
    encryptedSharedPreferencesManager: EncryptedSharedPreferencesManager
) : BaseViewModel(application, dataProvider, encryptedSharedPreferencesManager) {

    /**
     * Holds the last local validation error; only the validation branch assigns it.
     */
    lateinit var errorModel: ErrorModel

    fun doChangePassword(
        currentPassword: String,
        newPassword: String,
        repeatNewPassword: String
    ) {

        // The message holds a text key, not a resolved text
        val validationError = when {
            // The checks run in order, so empty fields win over a mismatch: current "", new "a"
            // and repeat "b" give password_validate_empty_fields.
            currentPassword.isEmpty() || newPassword.isEmpty() || repeatNewPassword.isEmpty() -> "password_validate_empty_fields"
            newPassword != repeatNewPassword -> "password_validate_different"
            // This branch is reached only when new equals repeat, so it fires when the current
            // password is reused: "a", "a", "a" give password_validate_same_passwords.
            currentPassword == newPassword && currentPassword == repeatNewPassword -> "password_validate_same_passwords"
            else -> null
        }

        validationError?.let {
            errorModel = ErrorModel().apply {
                message = validationError
                // The same key fills both message and code.
                code = validationError
            }
            // Set directly on the calling thread, while the request paths below use postValue.
            errorState.value = errorModel
            // Returning here means invalid input starts no request and no loading state.
            return
        }

        viewModelScope.launch(Dispatchers.IO) {

            showLoading()
            // The token is read when the request is built, so each retry sends whatever token is
            // stored at that moment.
            val changePasswordRequest = ChangePasswordRequest(
                getToken(),
                currentPassword,
                newPassword,
                repeatNewPassword
            )

            dataProvider.doChangePassword(changePasswordRequest, object : DataSourceCallbacks.ApiResponseCallback<Unit> {
                override fun onResponseCallbackFailure(errorModel: ErrorModel) {
                    hideLoading()
                    // The retry calls doChangePassword again, which runs validation and the
                    // request again with the captured passwords.
                    errorModel.retryAction = {
                        doChangePassword(
                            currentPassword, newPassword, repeatNewPassword
                        )
                    }
                    errorState.postValue(errorModel)
                }

                override fun onResponseCallbackSuccess(responseModel: Unit) {
                    // The result is posted before loading is hidden, whereas both error paths hide
                    // loading first.
                    resultState.postValue(MessagePair(null, null))
                    hideLoading()
                }

                // Handled the same way as onResponseCallbackFailure: loading is hidden, a retry
                // action is attached and the error is posted.
                override fun onResponseCallbackUnsuccess(errorModel: ErrorModel) {
                    hideLoading()
                    errorModel.retryAction = {
                        doChangePassword(
                            currentPassword, newPassword, repeatNewPassword
                        )
                    }
                    errorState.postValue(errorModel)
                }
            })

        }

    }
}
