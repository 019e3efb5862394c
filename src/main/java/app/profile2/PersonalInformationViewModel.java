/*
 * Holds the personal-information screen's state: the profile and a message pair as LiveData, plus
 * the DataProvider that the profile callbacks read and write. Loading and saving each launch a
 * coroutine on the IO dispatcher in this ViewModel's scope. The coroutine hands the work to
 * DownloadFullUserData or SaveProfileData, with this ViewModel passed in as their context.
 */
package app.profile2;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;
import es.telsania.voluntariado.android.data.repository.DataProvider;
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import messages.MessagePair;
import models.ProfileModel;

public final class PersonalInformationViewModel extends BaseViewModel {
    public final DataProvider dataProvider;
    /**
     * Starts with no value, so observers receive nothing until a profile is set.
     */
    public final MutableLiveData<ProfileModel> profileData;
    public final MutableLiveData<MessagePair> stateData;

    public PersonalInformationViewModel(Application application, DataProvider dataProvider, EncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
        super(application, dataProvider, encryptedSharedPreferencesManager);
        // The Kotlin null checks run after the base constructor, so a null argument throws only
        // once super has already seen it.
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(dataProvider, "dataProvider");
        Intrinsics.checkNotNullParameter(encryptedSharedPreferencesManager, "encryptedSharedPreferencesManager");
        this.dataProvider = dataProvider;
        this.profileData = new MutableLiveData<>();
        this.stateData = new MutableLiveData<>();
    }

    /**
     * Loads the whole profile (DownloadFullUserData) on the IO dispatcher; the result arrives
     * through profileData, errors through errorState.
     */
    public final void loadProfileData() {
        // Coroutines in viewModelScope are cancelled when the ViewModel is cleared. Each call
        // starts an independent download, so two quick calls run side by side.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new DownloadFullUserData(this).invoke(continuation));
    }

    /**
     * Sends the profile, and the picture when there is one (SaveProfileData), on the IO dispatcher.
     */
    public final void updateProfile(ProfileModel profile, String picture) {
        // A save that is still running when the ViewModel is cleared is cancelled along with the
        // scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new SaveProfileData(this, profile, picture).invoke(continuation));
    }
}
