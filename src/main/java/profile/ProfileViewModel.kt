package profile

import android.app.Application
import app.ui.base.BaseViewModel
import es.telsania.voluntariado.android.data.repository.DataProvider
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager

/**
 * The "My profile" container's view model: the tabs hold their own view models, so the container
 * only shows the shared loading, error and result states.
 */
class ProfileViewModel(
    application: Application,
    dataProvider: DataProvider,
    encryptedSharedPreferencesManager: EncryptedSharedPreferencesManager
) : BaseViewModel(application, dataProvider, encryptedSharedPreferencesManager)
