package viewmodel;

import android.app.Application;

import app.ui.base.BaseViewModel;

import es.telsania.voluntariado.android.data.repository.DataProvider;
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager;

/**
 * Language screen view model: the stored language presets the options, and the chosen one is
 * written to the encrypted preferences.
 */
public final class LanguageViewModel extends BaseViewModel {
    public LanguageViewModel(Application application, DataProvider dataProvider, EncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
        super(application, dataProvider, encryptedSharedPreferencesManager);
    }
}
