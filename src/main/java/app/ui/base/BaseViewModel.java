/*
 * Serves as the base for the app's screen view models. It holds the shared data provider and
 * encrypted preferences, and exposes LiveData fields for loading, error, result, enabled and
 * visible state that screens observe. The loading and error helpers use postValue, so they can be
 * called from background threads. It also derives the language code and the session token that
 * subclasses send with their requests.
 */
package app.ui.base;

import android.app.Application;
import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;

import es.telsania.voluntariado.android.data.repository.DataProvider;
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import messages.MessagePair;
import errors.ErrorModel;
import user.LoginUserModel;

public abstract class BaseViewModel extends androidx.lifecycle.AndroidViewModel {
    public final DataProvider dataProvider;
    public final EncryptedSharedPreferencesManager encryptedPreferences;
    public final MutableLiveData<Boolean> enabledState;
    public final MutableLiveData<ErrorModel> errorState;
    public final MutableLiveData<Boolean> loadingState;
    public final Locale locale;
    public final MutableLiveData<MessagePair> resultState;
    public final MutableLiveData<Boolean> visibleState;

    public BaseViewModel(Application application, DataProvider dataProvider, EncryptedSharedPreferencesManager encryptedSharedPreferences) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(dataProvider, "dataProvider");
        Intrinsics.checkNotNullParameter(encryptedSharedPreferences, "encryptedSharedPreferences");
        this.dataProvider = dataProvider;
        this.encryptedPreferences = encryptedSharedPreferences;
        this.loadingState = new MutableLiveData<>();
        this.errorState = new MutableLiveData<>();
        this.resultState = new MutableLiveData<>();
        Boolean bool = Boolean.FALSE;
        // Enabled and visible both start as FALSE. Loading, error and result start with no value,
        // so observers get nothing until something is posted.
        this.enabledState = new MutableLiveData<>(bool);
        this.visibleState = new MutableLiveData<>(bool);
        // Reads the first system locale once, at construction, from the system resources rather
        // than from the app's own configuration.
        this.locale = Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    // Returns the language part of the stored locale, falling back to the system locale.
    public final String getDefaultLanguage() {
        String string = this.locale.toString();
        Intrinsics.checkNotNullExpressionValue(string, "lang.toString()");
        // The fallback is the locale's toString form, such as "en_US". The text before the first
        // underscore is returned, so a stored "es_ES" gives "es", and a value with no underscore
        // comes back whole.
        return (String) StringsKt.split(this.encryptedPreferences.getString("sharedPreferencesKeyDefaultLanguageSelected", string), new String[]{"_"}, false, 0).get(0);
    }

    public final String getToken() {
        String token;
        LoginUserModel loginUserModel = this.dataProvider.getLoginUserModel();
        // Returns the placeholder "noToken" when no user is logged in or the logged-in model has a
        // null token.
        return (loginUserModel == null || (token = loginUserModel.token) == null) ? "noToken" : token;
    }

    public final void hideLoading() {
        this.loadingState.postValue(Boolean.FALSE);
    }

    public final void postError(ErrorModel errorModel) {
        Intrinsics.checkNotNullParameter(errorModel, "errorModel");
        this.errorState.postValue(errorModel);
    }

    // A ServiceException posts its own error model; any other failure a generic one with its message.
    public final void showError(Throwable throwable) {
        // The generic error takes the throwable's message, which may be null.
        postError(throwable instanceof app.security.ServiceException ? ((app.security.ServiceException) throwable).errorModel : new ErrorModel("generic_unsuccess_server", throwable.getMessage()));
    }

    public final void showLoading() {
        this.loadingState.postValue(Boolean.TRUE);
    }
}
