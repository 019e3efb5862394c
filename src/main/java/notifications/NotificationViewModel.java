package notifications;

import android.app.Application;

import app.ui.base.BaseViewModel;

import es.telsania.voluntariado.android.data.repository.DataProvider;
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager;

/**
 * One of the view models the factory lists; no screen requests it yet, and it adds nothing to the
 * base state.
 */
public final class NotificationViewModel extends BaseViewModel {
    public NotificationViewModel(Application application, DataProvider dataProvider, EncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
        super(application, dataProvider, encryptedSharedPreferencesManager);
    }
}
