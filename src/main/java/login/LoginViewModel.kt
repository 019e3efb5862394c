/*
 * Drives the login screen. doLogin sends the credentials and the stored language through the data
 * provider on the IO dispatcher, and a nested callback handles the reply. On success the user
 * model is stored, loading is hidden, and the view is told either to offer biometric login or to
 * show itself. Failures hide loading and post the error. The offer needs a true flag from an
 * earlier saveBiometricCapability call.
 */
package login

import android.app.Application
import androidx.biometric.BiometricManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import errors.ErrorModel
import user.LoginUserModel
import es.telsania.voluntariado.android.data.repository.DataProvider
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks
import es.telsania.voluntariado.android.data.repository.remote.requests.LoginRequest
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel(application: Application, dataProvider: DataProvider, encryptedSharedPreferencesManager: EncryptedSharedPreferencesManager) : BaseViewModel(application, dataProvider, encryptedSharedPreferencesManager) {

    /**
     * Posted true when the biometric offer should be shown instead of the normal visible state.
     */
    @JvmField
    val biometricOfferEvent = MutableLiveData<Boolean>()

    var selectedLanguage = ""

    // Email of the biometric login, loaded from the preferences by the login screen.
    @JvmField
    var email = ""

    fun doLogin(email: String, password: String?) {
        // Falls back to ca_ES when no language was saved; read before the coroutine starts.
        val language =
            encryptedPreferences.getString("sharedPreferencesKeyDefaultLanguageSelected", "ca_ES")
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs off the main thread.
            loadingState.postValue(true)
            // A null password is sent as an empty string.
            dataProvider.doLogin(
                LoginRequest(
                    email,
                    password.orEmpty(),
                    language
                ),
                LoginCallback(this@LoginViewModel)
            )
        }
    }

    fun saveBiometricCapability(canAuthenticate: Int) {
        // Only a successful check (0) counts as strong authentication
        val canAuthenticateStrong = when (canAuthenticate) {
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> false
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> false
            BiometricManager.BIOMETRIC_SUCCESS -> true
            else -> false
        }
        // Stored here so the login callback can read it later.
        encryptedPreferences.set("sharedPreferencesKeyBiometricCanAuthenticateStrong", canAuthenticateStrong)
    }

    /**
     * Nested rather than inner, so it holds the view model explicitly to reach its
     * preferences and data provider.
     */
    private class LoginCallback(private val viewModel: LoginViewModel) :
        DataSourceCallbacks.ApiResponseCallback<LoginUserModel> {
        override fun onResponseCallbackSuccess(responseModel: LoginUserModel) {
            viewModel.dataProvider.setLoginUserModel(responseModel)
            viewModel.hideLoading()
            // The offer needs all three flags. The need-offer flag must be true (missing counts as
            // true), biometric login must be off (missing counts as off), and strong
            // authentication must be stored as true (missing counts as false). For example, if
            // saveBiometricCapability never ran, there is no offer and the view becomes visible.
            if (viewModel.encryptedPreferences.getBoolean(
                    "sharedPreferencesKeyBiometricLoginNeedOffer",
                    true
                ) &&
                !viewModel.encryptedPreferences.getBoolean(
                    "sharedPreferencesKeyBiometricLoginEnabled",
                    false
                ) &&
                viewModel.encryptedPreferences.getBoolean(
                    "sharedPreferencesKeyBiometricCanAuthenticateStrong",
                    false
                )
            ) {
                viewModel.biometricOfferEvent.postValue(true)
            } else {
                viewModel.visibleState.postValue(true)
            }
        }

        override fun onResponseCallbackFailure(errorModel: ErrorModel) {
            viewModel.hideLoading()
            viewModel.postError(errorModel)
        }

        /**
         * Unsuccessful responses are handled exactly like failures.
         */
        override fun onResponseCallbackUnsuccess(errorModel: ErrorModel) {
            viewModel.hideLoading()
            viewModel.postError(errorModel)
        }
    }
}
