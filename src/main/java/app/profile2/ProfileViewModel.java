package app.profile2;

import android.app.Application;

import androidx.lifecycle.t_2;

import app.ui.base.BaseViewModel;
import es.telsania.voluntariado.android.data.repository.DataProvider;
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager;
import lb.j_2;
import messages.MessagePair;
import models.ProfileModel;

/**
 * Holds the profile screen state. Actions and callbacks in this package reach dataProvider
 * directly.
 */
public final class ProfileViewModel extends BaseViewModel {
    public final DataProvider dataProvider;
    public final t_2<ProfileModel> profileData;
    public final t_2<MessagePair> stateData;

    public ProfileViewModel(Application application, DataProvider dataProvider, EncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
        super(application, dataProvider, encryptedSharedPreferencesManager);
        j_2.f("application", application);
        j_2.f("dataProvider", dataProvider);
        j_2.f("encryptedSharedPreferencesManager", encryptedSharedPreferencesManager);
        this.dataProvider = dataProvider;
        // Both holders start empty for each view model instance. Nothing is loaded in the
        // constructor.
        this.profileData = new t_2<>();
        this.stateData = new t_2<>();
    }
}
