package registration;

import android.app.Application;

import androidx.lifecycle.t_2;

import app.ui.base.BaseViewModel;

import es.telsania.voluntariado.android.data.repository.DataProvider;
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager;

/**
 * Welcome screen view model: whether the terms must still be asked, and the session that is
 * cleared before the login or main screen opens.
 */
public final class RegisterViewModel extends BaseViewModel {
    public final t_2<Boolean> termsNeeded = new t_2<>();
    public final t_2<Boolean> goToLogin = new t_2<>(Boolean.FALSE);
    public final t_2<Boolean> goToMain = new t_2<>(Boolean.FALSE);

    public RegisterViewModel(Application application, DataProvider dataProvider, EncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
        super(application, dataProvider, encryptedSharedPreferencesManager);
    }
}
