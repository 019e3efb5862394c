/*
 * Fetches every territory on the IO dispatcher with a request built from the stored token. A
 * non-null result is posted to state, which the fragment observes to build its lists.
 */
package delegations

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import es.telsania.voluntariado.android.data.repository.DataProvider
import es.telsania.voluntariado.android.data.repository.remote.requests.SimpleTokenRequest
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.AllTerritoriesModel

class DelegationsViewModel(
    application: Application,
    dataProvider: DataProvider,
    encryptedSharedPreferencesManager: EncryptedSharedPreferencesManager
): BaseViewModel(application, dataProvider, encryptedSharedPreferencesManager) {

    // state livedata
    val state = MutableLiveData<AllTerritoriesModel>()

    /**
     * Each call starts a new fetch. A null result is dropped without any error or state change.
     * hideLoading runs once getAllTerritory returns.
     */
    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            val request = SimpleTokenRequest(getToken())
            dataProvider.getAllTerritory(
                request,
                object : ResultCallback<AllTerritoriesModel?> {
                    override fun onResult(result: AllTerritoriesModel?) {
                        result ?: return
                        // postValue hands the value over to the main thread, because setValue must
                        // be called on the main thread and this code runs from an IO coroutine.
                        state.postValue(result)

                    }

                    override fun onError(throwable: Throwable) {
                        showError(throwable)
                    }
                })
            hideLoading()
        }
    }
}
