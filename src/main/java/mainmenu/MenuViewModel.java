/*
 * Builds and publishes the navigation drawer entries and keeps the user's language in step with
 * the server. loadMenu assembles seven MenuModel entries with localized titles from the activity,
 * round-trips them through Gson and posts the result to menuItems. syncLanguage sends the stored
 * language code to the data provider with a LanguageCallback that saves it on success. The
 * country, extra-data, municipes and provinces callbacks patch the profile cached by dataProvider.
 * ProfileModelCallback replaces that profile and also posts it to profileLiveData.
 */
package mainmenu;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.security.ServiceException;
import app.ui.base.BaseViewModel;
import com.google.gson.Gson;
import errors.ErrorModel;
import es.telsania.voluntariado.android.R;
import es.telsania.voluntariado.android.data.repository.DataProvider;
import es.telsania.voluntariado.android.data.repository.remote.requests.ChangeLanguageRequest;
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager;
import es.telsania.voluntariado.android.ui.main.MainActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import menumodels.MenuModel;
import menumodels.SubMenuModel;
import models.ProfileModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class MenuViewModel extends BaseViewModel {

    /**
     * Source of remote calls and holder of the cached profile that the response callbacks read and
     * replace.
     */
    public final DataProvider dataProvider;
    /**
     * Read by syncLanguage and written by LanguageCallback under the default-language key.
     */
    public final EncryptedSharedPreferencesManager preferences;
    /**
     * Filled with postValue, so loadMenu may run off the main thread and observers receive the
     * list asynchronously.
     */
    public final MutableLiveData<List<MenuModel>> menuItems;
    public final MutableLiveData<ProfileModel> profileLiveData;
    public MainActivity activity;
    // The base's error and loading states, as MainActivity observes them.
    public final LiveData<ErrorModel> errorLiveData;
    public final LiveData<Boolean> loadingLiveData;
    // True once the session is closed; MainActivity then opens the welcome screen.
    public final MutableLiveData<Boolean> registerLiveData;

    /**
     * Only the first entry, the profile, has sub-entries (six). The other six entries share the
     * empty list, which GroupExpandListener treats as a direct click when the adapter shows them.
     */
    public final void loadMenu(MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        MutableLiveData<List<MenuModel>> liveData = this.menuItems;
        ArrayList<MenuModel> entries = new ArrayList<>();

        String profileText = activity.getLocalizedString(R.string.menu_profile);
        List<SubMenuModel> subItems = CollectionsKt.listOf(new SubMenuModel[]{
                new SubMenuModel(activity.getLocalizedString(R.string.menu_my_profile), "menu_my_profile"),
                new SubMenuModel(activity.getLocalizedString(R.string.menu_my_notifications), "menu_my_notifications"),
                new SubMenuModel(activity.getLocalizedString(R.string.menu_my_activities), "menu_my_activities"),
                new SubMenuModel(activity.getLocalizedString(R.string.menu_my_invitations), "menu_my_invitations"),
                new SubMenuModel(activity.getLocalizedString(R.string.menu_resume), "menu_resume"),
                new SubMenuModel(activity.getLocalizedString(R.string.menu_my_configuration), "menu_my_configuration")
        });
        entries.add(new MenuModel(profileText, "menu_profile", subItems, null));

        String menuUs = activity.getLocalizedString(R.string.menu_us);
        // One read-only EmptyList is shared by six entries and is also the fallback result when
        // parsing fails.
        List empty = EmptyList.INSTANCE;
        entries.add(new MenuModel(menuUs, "menu_us", empty, null));

        String menuCatalogue = activity.getLocalizedString(R.string.menu_catalogue);
        entries.add(new MenuModel(menuCatalogue, "menu_catalogue", empty, null));

        String menuActivities = activity.getLocalizedString(R.string.menu_activities);
        entries.add(new MenuModel(menuActivities, "menu_activities", empty, null));

        String menuMemory = activity.getLocalizedString(R.string.menu_memory);
        entries.add(new MenuModel(menuMemory, "menu_memory", empty, null));

        String defaultLanguage = this.getDefaultLanguage();
        int campusIcon;
        // "es" picks the Spanish campus drawable; any other value, including "ca", null or empty,
        // picks the Catalan one, since the second areEqual result is not used.
        if (Intrinsics.areEqual(defaultLanguage, "es")) {
            campusIcon = R.drawable.ic_campus_es;
        } else {
            Intrinsics.areEqual(defaultLanguage, "ca");
            campusIcon = R.drawable.ic_campus_ca;
        }
        // The campus entry has an empty title and carries only the icon chosen above.
        entries.add(new MenuModel("", "menu_campus", empty, campusIcon));

        String menuLogout = activity.getLocalizedString(R.string.menu_logout);
        entries.add(new MenuModel(menuLogout, "logout", empty, R.drawable.ic_logout));

        // The Gson round trip yields a new list of freshly built objects rather than entries
        // itself. If parsing fails, the empty list is published and the menu has no entries.
        String json = new Gson().toJson(entries);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(menuItems)");
        // MenuListType supplies the generic List<? extends MenuModel> type; with a raw List class
        // Gson would build untyped maps instead of MenuModel objects.
        Type menuListType = new MenuListType().getType();
        List<MenuModel> list;
        try {
            list = new Gson().fromJson(json, menuListType);
            Intrinsics.checkNotNullExpressionValue(list, "{\n            Gson().fro\u2026heMenu, myType)\n        }");
        } catch (Exception e) {
            list = empty;
        }
        liveData.postValue(list);
    }

    /**
     * Follows the coroutine calling convention: it takes the view model explicitly plus a
     * Continuation. It returns Unit at once when no language is stored (null or empty). If
     * setLanguage suspends, the COROUTINE_SUSPENDED marker is passed up unchanged so the caller
     * suspends too; any other result means the call completed.
     */
    public static final Object syncLanguage(MenuViewModel viewModel, Continuation continuation) throws ServiceException {
        // A Ref cell lets LanguageCallback read the same code later.
        Ref.ObjectRef languageCode = new Ref.ObjectRef<>();
        CharSequence storedLanguage = viewModel.preferences.getString("sharedPreferencesKeyDefaultLanguageSelected", "");
        languageCode.element = storedLanguage;
        if (storedLanguage == null || storedLanguage.length() == 0) {
            return Unit.INSTANCE;
        }
        ChangeLanguageRequest request = new ChangeLanguageRequest(viewModel.getToken(), (String) languageCode.element);
        LanguageCallback callback = new LanguageCallback(viewModel, languageCode);
        Object result = viewModel.dataProvider.setLanguage(request, callback, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public MenuViewModel(Application application, DataProvider dataProvider, EncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
        // errorLiveData and loadingLiveData are assigned the base's errorState and loadingState
        // objects themselves, so they rely on the super constructor having created them first.
        super(application, dataProvider, encryptedSharedPreferencesManager);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(dataProvider, "dataProvider");
        Intrinsics.checkNotNullParameter(encryptedSharedPreferencesManager, "encryptedSharedPreferencesManager");
        this.dataProvider = dataProvider;
        this.preferences = encryptedSharedPreferencesManager;
        this.menuItems = new MutableLiveData<>();
        this.profileLiveData = new MutableLiveData<>();
        this.errorLiveData = this.errorState;
        this.loadingLiveData = this.loadingState;
        this.registerLiveData = new MutableLiveData<>();
    }

    /**
     * After a language change: rebuilds the drawer entries in the new language.
     */
    public final void reloadConfiguration(MainActivity activity) {
        // loadMenu calls getLocalizedString and getDefaultLanguage again, so both the titles and
        // the campus icon follow the new language.
        loadMenu(activity);
    }
}
