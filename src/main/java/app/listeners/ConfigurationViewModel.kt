/*
 * Loads and saves the settings screen state from IO coroutines on viewModelScope. loadData fills
 * the language, biometric and analytics holders from encrypted preferences and the consent
 * manager, and starts the remote configuration request. setConfiguration sends the chosen language
 * and settings to the data provider and applies tracking consent. When no exception is thrown, it
 * posts an empty MessagePair to resultState. Each remote call is handed a callback built with this
 * view model, which is how remote results can reach it, and loading is hidden on both the success
 * and the failure path.
 */
package app.listeners

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import messages.MessagePair
import settings.ConfigurationModel as Configuration
import app.security.ServiceException
import app.security.TealiumHelper
import com.tealium.core.consent.ConsentStatus
import app.ui.base.BaseViewModel
import es.telsania.voluntariado.android.data.repository.DataProvider
import es.telsania.voluntariado.android.data.repository.remote.requests.ChangeLanguageRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.ChangeNotificationsConfigRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.SimpleTokenRequest
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each public property below returns the matching private holder, so writes only happen from
 * inside this class and its callbacks.
 */
class ConfigurationViewModel(application: Application, dataProvider: DataProvider, private val encryptedSharedPreferencesManager: EncryptedSharedPreferencesManager) : BaseViewModel(application, dataProvider, encryptedSharedPreferencesManager) {

    val language: MutableLiveData<String>
        get() = lastSelectedLanguage

    val configuration: MutableLiveData<Configuration>
        get() = lastConfiguration

    val biometricEnabled: MutableLiveData<Boolean>
        get() = isBiometricChecked

    val analyticsEnabled: MutableLiveData<Boolean>
        get() = isAnalyticsChecked

    val preferences: EncryptedSharedPreferencesManager
        get() = encryptedSharedPreferencesManager

    private val lastSelectedLanguage = MutableLiveData<String>()
    private val lastConfiguration = MutableLiveData<Configuration>()
    private val isBiometricChecked = MutableLiveData<Boolean>()
    private val isAnalyticsChecked = MutableLiveData<Boolean>()

    /**
     * Values are posted rather than set because this runs on an IO thread, so observers see them
     * later on the main thread.
     */
    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                showLoading()
                // Falls back to "ca_ES" when no language has been saved yet.
                lastSelectedLanguage.postValue(encryptedSharedPreferencesManager.getString("sharedPreferencesKeyDefaultLanguageSelected", "ca_ES"))
                // The configuration is not taken from a return value; the callback, built with
                // this view model, is its only route back.
                dataProvider.getConfiguration(SimpleTokenRequest(token), ConfigurationCallback(this@ConfigurationViewModel))
                isBiometricChecked.postValue(encryptedSharedPreferencesManager.getBoolean("sharedPreferencesKeyBiometricLoginEnabled", false))
                val tealium = TealiumHelper.tealium
                // Analytics counts as checked only when the consent status is CONSENTED.
                isAnalyticsChecked.postValue(tealium.consentManager.userConsentStatus == ConsentStatus.CONSENTED)
                hideLoading()
            } catch (e: Throwable) {
                hideLoading()
                showError(e)
            }
        }
    }

    /**
     * Unlike loadData, only ServiceException is caught here, so other exceptions are not turned
     * into an error model.
     */
    fun setConfiguration(language: String, isBiometricChecked: Boolean, isAnalyticsChecked: Boolean, isNotificationsChecked: Boolean, isTrackingChecked: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            try {
                dataProvider.setLanguage(ChangeLanguageRequest(token, language), LanguageCallback(this@ConfigurationViewModel, language))
                dataProvider.setConfiguration(
                    ChangeNotificationsConfigRequest(token, isAnalyticsChecked, isBiometricChecked),
                    ConfigurationNotificationsInfoCallback(this@ConfigurationViewModel, isBiometricChecked)
                )
                encryptedSharedPreferencesManager.getBoolean("sharedPreferencesKeyBiometricLoginEnabled", false)
                // Consent follows the tracking flag, not the analytics flag, and the next log
                // shows the status this produced.
                TealiumHelper.setConsent(isTrackingChecked)
                Log.i(
                    ConfigurationViewModel::class.simpleName,
                    "setAnalytic: " + (TealiumHelper.tealium.consentManager.userConsentStatus == ConsentStatus.CONSENTED)
                )

                hideLoading()
                // A MessagePair with both parts null is what this class posts for success.
                resultState.postValue(MessagePair(null, null))
            } catch (e: ServiceException) {
                hideLoading()
                // The retry reruns the whole save with the same arguments, so both remote calls
                // and the consent change are sent again.
                val retry = {
                    setConfiguration(language, isBiometricChecked, isAnalyticsChecked, isNotificationsChecked, isTrackingChecked)
                }
                val errorModel = e.errorModel
                errorModel.retryAction = retry
                postError(errorModel)
            }
        }
    }
}
