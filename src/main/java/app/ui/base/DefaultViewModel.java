/*
 * Serves as a concrete view model that adds nothing to the shared base behaviour. The factory
 * builds it for any requested class it does not map to a specific view model.
 */
package app.ui.base;

import android.app.Application;

import es.telsania.voluntariado.android.data.repository.DataProvider;
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultViewModel extends BaseViewModel {
    public DefaultViewModel(Application application, DataProvider dataProvider, EncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
        super(application, dataProvider, encryptedSharedPreferencesManager);
        // These checks run only after the base constructor has already checked the same three
        // arguments.
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(dataProvider, "dataProvider");
        Intrinsics.checkNotNullParameter(encryptedSharedPreferencesManager, "encryptedSharedPreferencesManager");
    }
}
