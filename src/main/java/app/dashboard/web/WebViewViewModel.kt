package app.dashboard.web

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import errors.ErrorModel
import es.telsania.voluntariado.android.data.repository.DataProvider
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager

/**
 * View model of the web screen: the language segment of the site's URLs, the headers that carry
 * the session to the site, and the loading and error states the screen shows.
 */
class WebViewViewModel(
    application: Application,
    dataProvider: DataProvider,
    encryptedSharedPreferencesManager: EncryptedSharedPreferencesManager
) : BaseViewModel(application, dataProvider, encryptedSharedPreferencesManager) {

    val loading: LiveData<Boolean>
        get() = loadingState

    /**
     * The screen sets the no_network error here itself, on the main thread.
     */
    val error: MutableLiveData<ErrorModel>
        get() = errorState

    /**
     * Sent with every page the app loads itself: the logged-in user's token, or nothing when no
     * user is logged in.
     */
    fun getHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        dataProvider.loginUserModel?.let { headers["Authorization"] = "Bearer ${it.token}" }
        return headers
    }
}
