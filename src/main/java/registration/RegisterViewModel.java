package registration;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import es.telsania.voluntariado.android.data.repository.DataProvider;
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager;

/**
 * Welcome screen view model: whether the terms must still be asked, and the session that is
 * cleared before the login or main screen opens.
 */
public final class RegisterViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> termsNeeded = new MutableLiveData<>();
    public final MutableLiveData<Boolean> goToLogin = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> goToMain = new MutableLiveData<>(Boolean.FALSE);

    public RegisterViewModel(Application application, DataProvider dataProvider, EncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
        super(application, dataProvider, encryptedSharedPreferencesManager);
    }
}
