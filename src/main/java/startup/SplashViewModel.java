package startup;

import android.app.Application;

import app.ui.base.BaseViewModel;

import es.telsania.voluntariado.android.data.repository.DataProvider;
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager;

/**
 * Splash screen view model: only the stored language, which picks the logo and the tracked page
 * language.
 */
public final class SplashViewModel extends BaseViewModel {

    public SplashViewModel(Application application, DataProvider dataProvider, EncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
        super(application, dataProvider, encryptedSharedPreferencesManager);
    }
}
