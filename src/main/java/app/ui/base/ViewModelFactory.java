/*
 * Builds the app's view models for ViewModelProvider. Each one gets the same application, data
 * provider and encrypted preferences, which the factory takes once in its constructor. A requested
 * class is matched by its fully qualified name against a fixed set of fifteen view models. A class
 * outside that set gets a DefaultViewModel instead. The two-argument create ignores the creation
 * extras and goes through the same lookup.
 */
package app.ui.base;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import es.telsania.voluntariado.android.data.repository.DataProvider;
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.ConfigurationViewModel;
import app.profile.ContactInformationViewModel;
import app.profile2.PersonalInformationViewModel;
import app.dashboard.web.WebViewViewModel;
import delegations.DelegationsViewModel;
import login.LoginViewModel;
import mainmenu.MenuViewModel;
import password.ChangePasswordViewModel;
import registration.RegisterViewModel;
import startup.SplashViewModel;
import viewmodel.LanguageViewModel;
import home.HomeViewModel;
import settings.SettingsViewModel;
import notifications.NotificationViewModel;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public static ViewModelFactory instance;
    public final Application application;
    public final DataProvider dataProvider;
    public final EncryptedSharedPreferencesManager encryptedPreferences;
    public static final SingletonHolder holder = new SingletonHolder();

    /**
     * These three dependencies are passed unchanged into every view model this factory creates, so
     * all of them share one data provider and one preferences manager.
     */
    public ViewModelFactory(Application application, DataProvider dataProvider, EncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
        this.application = application;
        this.dataProvider = dataProvider;
        this.encryptedPreferences = encryptedSharedPreferencesManager;
    }

    // Picks the view model by class name; unknown classes get a DefaultViewModel.
    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        String name = cls.getName();
        // Compares names with the null-safe Intrinsics.areEqual and checks them in the written
        // order, returning the first match. A new view model must get its own branch here, or it
        // is silently built as a DefaultViewModel. Each result is cast to T without a check, so a
        // mismatch only shows up where the caller uses it.
        return Intrinsics.areEqual(name, HomeViewModel.class.getName()) ? (T) new HomeViewModel(this.application, this.dataProvider, this.encryptedPreferences) : Intrinsics.areEqual(name, MenuViewModel.class.getName()) ? (T) new MenuViewModel(this.application, this.dataProvider, this.encryptedPreferences) : Intrinsics.areEqual(name, SettingsViewModel.class.getName()) ? (T) new SettingsViewModel(this.application, this.dataProvider, this.encryptedPreferences) : Intrinsics.areEqual(name, WebViewViewModel.class.getName()) ? (T) new WebViewViewModel(this.application, this.dataProvider, this.encryptedPreferences) : Intrinsics.areEqual(name, LoginViewModel.class.getName()) ? (T) new LoginViewModel(this.application, this.dataProvider, this.encryptedPreferences) : Intrinsics.areEqual(name, NotificationViewModel.class.getName()) ? (T) new NotificationViewModel(this.application, this.dataProvider, this.encryptedPreferences) : Intrinsics.areEqual(name, ConfigurationViewModel.class.getName()) ? (T) new ConfigurationViewModel(this.application, this.dataProvider, this.encryptedPreferences) : Intrinsics.areEqual(name, ChangePasswordViewModel.class.getName()) ? (T) new ChangePasswordViewModel(this.application, this.dataProvider, this.encryptedPreferences) : Intrinsics.areEqual(name, profile.ProfileViewModel.class.getName()) ? (T) new profile.ProfileViewModel(this.application, this.dataProvider, this.encryptedPreferences) : Intrinsics.areEqual(name, ContactInformationViewModel.class.getName()) ? (T) new ContactInformationViewModel(this.application, this.dataProvider, this.encryptedPreferences) : Intrinsics.areEqual(name, PersonalInformationViewModel.class.getName()) ? (T) new PersonalInformationViewModel(this.application, this.dataProvider, this.encryptedPreferences) : Intrinsics.areEqual(name, DelegationsViewModel.class.getName()) ? (T) new DelegationsViewModel(this.application, this.dataProvider, this.encryptedPreferences) : Intrinsics.areEqual(name, SplashViewModel.class.getName()) ? (T) new SplashViewModel(this.application, this.dataProvider, this.encryptedPreferences) : Intrinsics.areEqual(name, LanguageViewModel.class.getName()) ? (T) new LanguageViewModel(this.application, this.dataProvider, this.encryptedPreferences) : Intrinsics.areEqual(name, RegisterViewModel.class.getName()) ? (T) new RegisterViewModel(this.application, this.dataProvider, this.encryptedPreferences) : (T) new DefaultViewModel(this.application, this.dataProvider, this.encryptedPreferences);
    }

    @Override
    public final ViewModel create(Class cls, androidx.lifecycle.viewmodel.CreationExtras extras) {
        // Delegates to the one-argument create, so both entry points resolve classes the same way.
        return create(cls);
    }

    public static final class SingletonHolder {
    }
}
