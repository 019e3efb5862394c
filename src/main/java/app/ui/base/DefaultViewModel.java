package app.ui.base;

import android.app.Application;

import es.telsania.voluntariado.android.data.repository.DataProvider;
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager;

import lb.j_2;

/**
 * Returned by the factory for any class it does not list. It adds nothing to the base state.
 */
public final class DefaultViewModel extends BaseViewModel {
    public DefaultViewModel(Application application, DataProvider dataProvider, EncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
        super(application, dataProvider, encryptedSharedPreferencesManager);
        j_2.f("application", application);
        j_2.f("dataProvider", dataProvider);
        j_2.f("encryptedSharedPreferencesManager", encryptedSharedPreferencesManager);
    }
}
