/*
 * Runs the main screen: a navigation drawer with an expandable menu next to a container that shows
 * one fragment at a time, mostly web pages opened by relative path. The base-class hooks set it
 * up. initBinding builds the view bindings by hand, initViewModel gets MenuViewModel,
 * initObservers attaches callbacks to its LiveData, and onViewReady starts a menu load and shows
 * the first page. Menu clicks come back through the DrawerMenuAdapter listener methods, which map
 * menu keys to page paths or native fragments. The fragment field follows what the container shows
 * and drives Back handling. Logout clears the stored login and, through registerLiveData, opens
 * the registration screen.
 */
package es.telsania.voluntariado.android.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import collections.CollectionSizes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import app.model.NamedId;

import app.listeners.ConfigurationFragment;

import app.dashboard.web.WebViewFragment;

import es.telsania.voluntariado.android.databinding.ActivityMainBinding;
import es.telsania.voluntariado.android.databinding.AppBarMainBinding;
import es.telsania.voluntariado.android.databinding.NavHeaderBinding;

import app.dialog.ButtonClickHandler;
import app.dialog.InformationDialogFragment;

import app.listeners.MainClickListener;

import errors.ErrorModel;

import es.telsania.voluntariado.android.R;
import es.telsania.voluntariado.android.ui.register.RegisterActivity;

import factory.ViewModelFactoryProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import mainmenu.ChildClickListener;
import mainmenu.DrawerCollapseListener;
import mainmenu.GroupExpandListener;
import mainmenu.MenuLoadCoroutine;
import mainmenu.MenuViewModel;

import menu.DrawerMenuAdapter;

import menumodels.MenuModel;
import menumodels.SubMenuModel;

import messages.MessagePair;

import models.ProfileModel;

import profile.ProfileFragment;

import androidx.lifecycle.ViewModelKt;

import app.security.StringNormalizer;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class MainActivity extends BaseActivity<ActivityMainBinding, MenuViewModel> implements DrawerMenuAdapter.MenuListener {

    public static final int DEFAULT_INDEX = 0;
    public int selectedPosition = -1;

    /**
     * The fragment last put in the container, or the one found there after recreation. getFragment
     * throws while it is still null, and onBackPressed decides by its tag.
     */
    public BaseFragment<?, ?> fragment;
    /**
     * Rebuilt each time menuItems emits a list. getMenuAdapter throws until the first list has
     * arrived.
     */
    public DrawerMenuAdapter menuAdapter;
    /**
     * Created in setupToolbar, which must run before setDrawerEnabled or anything else that calls
     * getToggle.
     */
    public ActionBarDrawerToggle toggle;

    @Override
    public final void initBinding() {
        // Every required view is looked up, and a missing one throws NullPointerException naming
        // its resource. missingId holds the id being reported, and its starting value covers the
        // appBarMain case.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int missingId = R.id.appBarMain;
        View appBarMain = ViewFinder.findChildViewById(view, R.id.appBarMain);
        if (appBarMain != null) {
            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(appBarMain, R.id.appBarLayout);
            if (appBarLayout != null) {
                View contentLayout = ViewFinder.findChildViewById(appBarMain, R.id.contentLayout);
                if (contentLayout != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) contentLayout;
                    // The container is only checked for presence here. Fragments are later placed
                    // into it by its id.
                    if (((FrameLayout) ViewFinder.findChildViewById(contentLayout, R.id.container)) == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(contentLayout.getResources().getResourceName(R.id.container)));
                    }
                    ImageView ivLogo = (ImageView) ViewFinder.findChildViewById(appBarMain, R.id.ivLogo);
                    if (ivLogo != null) {
                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(appBarMain, R.id.toolbar);
                        if (toolbar != null) {
                            AppBarMainBinding appBarMainBinding = new AppBarMainBinding((LinearLayoutCompat) appBarMain, ivLogo, toolbar);
                            // The inflated root is itself the DrawerLayout and is passed to
                            // ActivityMainBinding twice, as root and as drawer.
                            DrawerLayout drawerLayout = (DrawerLayout) view;
                            ExpandableListView expLeftDrawer = (ExpandableListView) ViewFinder.findChildViewById(view, R.id.expLeftDrawer);
                            if (expLeftDrawer != null) {
                                LinearLayout llContainer = (LinearLayout) ViewFinder.findChildViewById(view, R.id.llContainer);
                                if (llContainer != null) {
                                    View navHeader = ViewFinder.findChildViewById(view, R.id.navHeader);
                                    if (navHeader != null) {
                                        ShapeableImageView ivProfile = (ShapeableImageView) ViewFinder.findChildViewById(navHeader, R.id.ivProfile);
                                        if (ivProfile != null) {
                                            TextView tvUserName = (TextView) ViewFinder.findChildViewById(navHeader, R.id.tv_user_name);
                                            if (tvUserName != null) {
                                                // tv_user_role must exist, but NavHeaderBinding does
                                                // not keep it.
                                                if (((TextView) ViewFinder.findChildViewById(navHeader, R.id.tv_user_role)) != null) {
                                                    // binding is set only on this path. Every other
                                                    // branch throws first, so a partly built binding is
                                                    // never stored.
                                                    binding = new ActivityMainBinding(drawerLayout, appBarMainBinding, drawerLayout, expLeftDrawer, llContainer, new NavHeaderBinding((ConstraintLayout) navHeader, ivProfile, tvUserName));
                                                    return;
                                                } else {
                                                    missingId = R.id.tv_user_role;
                                                    throw new NullPointerException("Missing required view with ID: ".concat(navHeader.getResources().getResourceName(missingId)));
                                                }
                                            }
                                            missingId = R.id.tv_user_name;
                                            throw new NullPointerException("Missing required view with ID: ".concat(navHeader.getResources().getResourceName(missingId)));
                                        }
                                        missingId = R.id.ivProfile;
                                        throw new NullPointerException("Missing required view with ID: ".concat(navHeader.getResources().getResourceName(missingId)));
                                    }
                                    missingId = R.id.navHeader;
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                                }
                                missingId = R.id.llContainer;
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                            }
                            missingId = R.id.expLeftDrawer;
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                        }
                        missingId = R.id.toolbar;
                        throw new NullPointerException("Missing required view with ID: ".concat(appBarMain.getResources().getResourceName(missingId)));
                    } else {
                        missingId = R.id.ivLogo;
                        throw new NullPointerException("Missing required view with ID: ".concat(appBarMain.getResources().getResourceName(missingId)));
                    }
                } else {
                    missingId = R.id.contentLayout;
                    throw new NullPointerException("Missing required view with ID: ".concat(appBarMain.getResources().getResourceName(missingId)));
                }
            } else {
                missingId = R.id.appBarLayout;
                throw new NullPointerException("Missing required view with ID: ".concat(appBarMain.getResources().getResourceName(missingId)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
    }

    @Override
    public final void initObservers() {
        // Each callback is wrapped in FunctionObserver and tied to this activity's lifecycle.
        // LiveData therefore delivers values on the main thread only while the activity is at
        // least started.
        Observer errorObserver = new FunctionObserver(new ErrorCallback());
        MenuViewModel viewModel = getViewModel();
        viewModel.errorLiveData.observe(this, errorObserver);

        Observer registerObserver = new FunctionObserver(new RegisterCallback());
        viewModel.registerLiveData.observe(this, registerObserver);

        Observer loadingObserver = new FunctionObserver(new LoadingCallback());
        viewModel.loadingLiveData.observe(this, loadingObserver);

        Observer profileObserver = new FunctionObserver(new ProfileCallback());
        viewModel.profileLiveData.observe(this, profileObserver);

        Observer menuItemsObserver = new FunctionObserver(new MenuItemsCallback());
        viewModel.menuItems.observe(this, menuItemsObserver);
    }

    @Override
    public final void initViewModel() {
        // ViewModelProvider returns the same MenuViewModel instance across configuration changes
        // of this activity. The factory from ViewModelFactoryProvider is used only when none
        // exists yet.
        viewModel = new ViewModelProvider(this, ViewModelFactoryProvider.provideFactory(this)).get(MenuViewModel.class);
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        // Needs the view model and binding to be ready, because it reads the language and sets the
        // logo view.
        updateLogoImage();

        // A missing extra gives an empty string. getStringExtra can still return null, which the
        // page choice below treats the same as empty.
        String url = getIntent().hasExtra("url_notification") ? getIntent().getStringExtra("url_notification") : "";

        MenuViewModel viewModel = getViewModel();
        // The view model gets this activity before the menu load is launched.
        viewModel.activity = this;
        // The load runs on the IO dispatcher inside the view model's scope. It is cancelled when
        // the view model is cleared, not when the activity is recreated.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new MenuLoadCoroutine(viewModel, this));

        // The page a notification names, else the welcome page, is loaded only on first
        // creation. After recreation, the fragment manager restores the fragments and the
        // fragment field takes the one on top of the container again.
        if (savedInstanceState == null) {
            // Example: with no extra, or an empty one, group/voluntariado/bienvenida is loaded. An
            // extra of group/voluntariado/memoria loads that page instead.
            loadWebFragment(this, url == null || url.isEmpty() ? "group/voluntariado/bienvenida" : url);
        } else {
            // The cast assumes whatever sits in the container is a BaseFragment. If the container
            // is empty, the field stays null and getFragment will throw.
            fragment = (BaseFragment<?, ?>) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    public final void onScreenResumed() {
    }

    @Override
    public final void setupToolbar() {
        Toolbar toolbar = getBinding().appBarMain.toolbar;
        toolbar.setTitle("");
        getDelegate().setSupportActionBar(toolbar);

        this.toggle = new ActionBarDrawerToggle(this, getBinding().drawerLayout, toolbar, 0, 0);
        // Registered as a drawer listener so the toolbar icon follows the drawer as it slides open
        // or closed.
        getBinding().drawerLayout.addDrawerListener(getToggle());

        // syncState matches the indicator to the drawer's current open or closed state.
        getToggle().syncState();
    }

    @Override
    public final void onTopLevelItemClick(MenuModel itemClicked) {
        String key = itemClicked.key;

        // Keys not listed in this chain are ignored, and the current fragment stays.
        if (Intrinsics.areEqual(key, "menu_us")) {
            loadWebFragment(this, "group/voluntariado/nosotros");
        } else if (Intrinsics.areEqual(key, "menu_what_we_offer")) {
            loadWebFragment(this, "group/voluntariado/que-ofrecemos");
        } else if (Intrinsics.areEqual(key, "menu_activities")) {
            // Shows the full activity list, with misActividades=false, through showActivities.
            showActivities();
        } else if (Intrinsics.areEqual(key, "menu_memory")) {
            loadWebFragment(this, "group/voluntariado/memoria");
        } else if (Intrinsics.areEqual(key, "menu_materials")) {
            loadWebFragment(this, "group/voluntariado/recursos");
        } else if (Intrinsics.areEqual(key, "menu_campus")) {
            loadWebFragment(this, "group/voluntariado/campus");
        } else if (Intrinsics.areEqual(key, "menu_catalogue")) {
            String language = getViewModel().getDefaultLanguage();
            // Example: language "ca" gives group/voluntariado/cataleg. "es" or any other value,
            // including null, gives group/voluntariado/catalogo.
            loadWebFragment(this, Intrinsics.areEqual(language, "es") ? "group/voluntariado/catalogo" : Intrinsics.areEqual(language, "ca") ? "group/voluntariado/cataleg" : "group/voluntariado/catalogo");
        } else if (Intrinsics.areEqual(key, "logout")) {
            // Logout first asks for confirmation. The session is cleared only when the dialog runs
            // its presenter, LogoutAction.
            showLogoutDialog();
        }
    }

    @Override
    public final void onSubItemClick(SubMenuModel subItemClicked) {
        String key = subItemClicked.key;

        if (Intrinsics.areEqual(key, "menu_my_profile")) {
            hideKeyboard();
            // When isBackStackTop reports profile_fragment, nothing is replaced and the fragment
            // field keeps its current value.
            if (!isBackStackTop("profile_fragment")) {
                // The field is set before the transaction, so getFragment already returns the new
                // profile when the commit is queued.
                fragment = new ProfileFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace removes every fragment in the container, including stacked web pages. No
                // back-stack entry is added, so Back then falls to the logout dialog.
                transaction.replace(R.id.container, getFragment(), "profile_fragment");
                transaction.commit();
            }
        } else if (Intrinsics.areEqual(key, "menu_my_notifications")) {
            loadWebFragment(this, "group/voluntariado/notifications");
        } else if (Intrinsics.areEqual(key, "menu_my_activities")) {
            // The query after '#' asks for the user's own activities. showActivities uses the same
            // page with misActividades=false.
            loadWebFragment(this, "group/voluntariado/actividades-voluntario#/list?misActividades=true");
        } else if (Intrinsics.areEqual(key, "menu_my_invitations")) {
            loadWebFragment(this, "group/voluntariado/mis-invitaciones");
        } else if (Intrinsics.areEqual(key, "menu_my_configuration")) {
            showConfiguration();
        } else if (Intrinsics.areEqual(key, "menu_resume")) {
            loadWebFragment(this, "group/voluntariado/curriculum-social");
        }
    }

    public final void showActivities() {
        loadWebFragment(this, "group/voluntariado/actividades-voluntario#/list?misActividades=false");
    }

    public final void showConfiguration() {
        hideKeyboard();
        // Same replace flow as the profile entry. The fragment is tagged configuration, the same
        // tag passed to isBackStackTop.
        if (!isBackStackTop("configuration")) {
            fragment = new ConfigurationFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, getFragment(), "configuration");
            transaction.commit();
        }
    }

    public final void updateLogoImage() {
        String language = getViewModel().getDefaultLanguage();

        // Only "es" and "ca" have logos. Any other language leaves whatever image ivLogo already
        // shows.
        if (Intrinsics.areEqual(language, "es")) {
            getBinding().appBarMain.ivLogo.setImageResource(R.drawable.ic_logo_es);
        } else if (Intrinsics.areEqual(language, "ca")) {
            getBinding().appBarMain.ivLogo.setImageResource(R.drawable.ic_logo_ca);
        }
    }

    /**
     * Fills the spinner with the item names and selects selectedItem. When selectedItem is null or
     * not found, the generic_without_selection text is inserted at position 0 and selected, and
     * getSelectedItem later recognizes it and shifts positions by one.
     */
    public final void setupSpinnerWithSelection(ArrayList<NamedId> items, NamedId selectedItem, AppCompatSpinner spinner) {
        ArrayList<String> names = new ArrayList<>(CollectionSizes.sizeOrDefault(items));
        int defaultIndex = -1;
        Iterator<NamedId> iterator = items.iterator();
        while (iterator.hasNext()) {
            NamedId item = iterator.next();
            names.add(item.name);
        }
        // Seen as a mutable List so the placeholder can be inserted into the same list the adapter
        // receives.
        List<String> spinnerItems = TypeIntrinsics.asMutableList(names);

        if (selectedItem != null) {
            // the last entry whose normalized name and id both match wins
            for (int i = 0; i < items.size(); i++) {
                String nameString = items.get(i).name;
                String upperName = nameString.toUpperCase(Locale.getDefault());
                // Both names are upper-cased in the default locale and passed through
                // StringNormalizer.removeDiacritics before comparing. The ids must also be equal.
                String normalizedName = StringNormalizer.removeDiacritics(upperName);

                String upperSelected = selectedItem.name.toUpperCase(Locale.getDefault());
                String normalizedSelected = StringNormalizer.removeDiacritics(upperSelected);
                if (Intrinsics.areEqual(normalizedName, normalizedSelected)
                        && items.get(i).id == selectedItem.id) {
                    defaultIndex = i;
                }
            }
        } else {
            defaultIndex = -1;
        }

        // Example: with items [A, B] and no match, the list becomes [placeholder, A, B] and
        // position 0 is selected. A match at index 1 selects B, and no placeholder is added.
        if (defaultIndex == -1) {
            defaultIndex = 0;
            spinnerItems.add(0, getLocalizedString(R.string.generic_without_selection));
        }

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerItems);
        spinner.setAdapter(adapter);
        spinner.setSelection(defaultIndex);
    }

    /**
     * Same name list as setupSpinnerWithSelection, but with no placeholder; position 0, the first
     * item, is always selected.
     */
    public final void setupSpinner(ArrayList<NamedId> items, AppCompatSpinner spinner) {
        ArrayList<String> names = new ArrayList<>(CollectionSizes.sizeOrDefault(items));
        Iterator<NamedId> iterator = items.iterator();
        while (iterator.hasNext()) {
            NamedId item = iterator.next();
            names.add(item.name);
        }
        List<String> spinnerItems = TypeIntrinsics.asMutableList(names);

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerItems);
        spinner.setAdapter(adapter);
        spinner.setSelection(0);
    }

    public final void setDrawerEnabled(boolean enabled) {
        if (enabled) {
            // Unlocks the drawer and brings back the drawer indicator. syncState then redraws it
            // for the current drawer state.
            getBinding().drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            getToggle().setDrawerIndicatorEnabled(true);
            getToggle().syncState();
        } else {
            // Locked closed, the drawer cannot be swiped open. The toggle shows ic_arrow_back
            // instead of the drawer indicator.
            getBinding().drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            getToggle().setDrawerIndicatorEnabled(false);

            getToggle().setHomeAsUpIndicator(R.drawable.ic_arrow_back);

            // While the drawer indicator is off, the toggle sends toolbar navigation taps to this
            // listener, ButtonClickHandler with case 3 and this activity.
            getToggle().setToolbarNavigationClickListener(new ButtonClickHandler(3, this));
        }
    }

    public final void showLogoutDialog() {
        MessagePair logoutDialog = new MessagePair(R.string.logout_title, R.string.logout_message);
        LogoutAction logoutAction = new LogoutAction();
        InformationDialogFragment informationDialogFragment = new InformationDialogFragment(this, logoutDialog);
        // LogoutAction becomes the dialog's presenter, and it is what clears the login.
        informationDialogFragment.presenter = logoutAction;
        informationDialogFragment.setCancelable(true);
        // getDialog is normally null until the fragment has been shown. That makes the
        // fragment-level setCancelable the setting that takes effect here.
        Dialog dialog = informationDialogFragment.getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        // Uses the same tag as showInformationDialog, so both dialogs go through
        // showDialogFragment under one name.
        showDialogFragment(informationDialogFragment, "INFORMATION_FRAGMENT_DIALOG_TAG");
    }

    @Override
    public final void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // getFragment throws if no fragment was ever set, and checkNotNull throws if the current
        // fragment has no tag.
        String tag = getFragment().getTag();
        Intrinsics.checkNotNull(tag);

        // A web page first steps back through its own history. When it has none left, Back falls
        // through to the logout dialog instead of leaving the screen.
        if (tag.equals("dashboard_fragment")) {
            WebViewFragment webViewFragment = (WebViewFragment) getFragment();
            if (webViewFragment.getWebView().canGoBack()) {
                webViewFragment.getWebView().goBack();
                return;
            }

        } else {
            // Other fragments pop the back stack while it has entries. Only an empty stack reaches
            // the logout dialog.
            int backStackCount = fragmentManager.getBackStackEntryCount();
            if (backStackCount != 0) {
                super.onBackPressed();
                return;
            }
        }

        showLogoutDialog();
    }

    public static void showInformationDialog(MainActivity mainActivity, MessagePair messagePair, int flags) {
        // When bit 0 of flags is set, the messagePair argument is ignored and a null message is used.
        // This dialog cannot be cancelled and has no presenter.
        MessagePair message = (flags & 1) != 0 ? null : messagePair;
        InformationDialogFragment informationDialogFragment = new InformationDialogFragment(mainActivity, message);
        informationDialogFragment.presenter = null;
        informationDialogFragment.setCancelable(false);
        Dialog dialog = informationDialogFragment.getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        mainActivity.showDialogFragment(informationDialogFragment, "INFORMATION_FRAGMENT_DIALOG_TAG");
    }

    /**
     * The information dialog with the layout's own title and message.
     */
    public final void showInformationDialog() {
        // Flags 1 sets bit 0, so the null message argument is dropped in any case and the dialog
        // gets a null message.
        showInformationDialog(this, null, 1);
    }

    /**
     * An error reported by a screen is shown in the error dialog.
     */
    public final void showInformationDialog(ErrorModel errorModel) {
        // A null error does nothing, the same as in ErrorCallback.
        if (errorModel != null) {
            showError(errorModel);
        }
    }

    /**
     * Opens the territory picker over the profile through MainClickListener case 9. The
     * personal-data tab, a child of the profile screen, gets the chosen territories back; Back
     * returns to the profile.
     */
    public final void openDelegations() {
        // Requires profile_fragment to be in the fragment manager. Without it, profile is null and
        // reading its child manager throws.
        Fragment profile = getSupportFragmentManager().findFragmentByTag("profile_fragment");
        for (Fragment child : profile.getChildFragmentManager().getFragments()) {
            if (child instanceof app.profile2.PersonalInformationFragment) {
                // Each matching child gets its own MainClickListener, and onClick receives null as
                // its view.
                new MainClickListener(9, child).onClick(null);
            }
        }
    }

    /**
     * Each call creates a new WebViewFragment, makes it the fragment field, and adds it on top of
     * the container under the dashboard_fragment tag. It does not replace earlier fragments and
     * adds no back-stack entry.
     */
    public static void loadWebFragment(MainActivity mainActivity, String url) {
        mainActivity.fragment = new WebViewFragment(url);
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add leaves earlier fragments in the container underneath. Back therefore never pops web
        // pages; it only uses the web view history.
        transaction.add(R.id.container, mainActivity.getFragment(), "dashboard_fragment");
        transaction.commit();
    }

    public final NamedId getSelectedItem(ArrayList<NamedId> items, AppCompatSpinner spinner) {
        // An empty spinner and a chosen placeholder both give null.
        if (spinner.getCount() == 0) {
            return null;
        }

        String localizedString = getLocalizedString(R.string.generic_without_selection);
        String selectedItemString = spinner.getSelectedItem().toString();
        boolean placeholderSelected = Intrinsics.areEqual(selectedItemString, localizedString);
        if (placeholderSelected) {
            return null;
        }

        // Whether a placeholder exists is decided by comparing the text at position 0 with
        // generic_without_selection.
        String itemAtPositionString = spinner.getItemAtPosition(0).toString();
        String localizedStringWithoutSelection = getLocalizedString(R.string.generic_without_selection);
        boolean placeholderFirst = Intrinsics.areEqual(itemAtPositionString, localizedStringWithoutSelection);

        // when the placeholder entry occupies position 0, spinner positions are shifted by one
        NamedId namedId;
        if (!placeholderFirst) {
            namedId = items.get(spinner.getSelectedItemPosition());
        } else {
            // Example: for spinner [placeholder, A, B] with position 2 selected, this returns
            // items.get(1), which is B.
            int selectedItemPosition = spinner.getSelectedItemPosition();
            namedId = items.get(selectedItemPosition - 1);
        }

        return namedId;
    }

    public final BaseFragment<?, ?> getFragment() {
        // Mirrors a Kotlin lateinit getter. A null field throws
        // UninitializedPropertyAccessException naming "fragment", and that call always throws, so
        // throw null is never reached.
        BaseFragment<?, ?> current = this.fragment;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        }

        return current;
    }

    public final DrawerMenuAdapter getMenuAdapter() {
        // Same lateinit-style check as getFragment, for the adapter set by MenuItemsCallback.
        DrawerMenuAdapter current = this.menuAdapter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuAdapter");
            throw null;
        }

        return current;
    }

    public final ActionBarDrawerToggle getToggle() {
        // Same lateinit-style check, for the toggle created in setupToolbar.
        ActionBarDrawerToggle current = this.toggle;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toggle");
            throw null;
        }

        return current;
    }

    /**
     * Callback for errorLiveData. Each non-null ErrorModel goes to showError, and null values are
     * skipped.
     */
    private final class ErrorCallback extends Lambda implements Function1 {
        ErrorCallback() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            ErrorModel error = (ErrorModel) o;
            if (error != null) {
                MainActivity.this.showError(error);
            }
            return Unit.INSTANCE;
        }
    }

    private final class RegisterCallback extends Lambda implements Function1 {
        RegisterCallback() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            Boolean mustRegister = (Boolean) o;
            // Unboxing makes a null value throw here. true opens RegisterActivity and finishes
            // this activity, so Back does not return to the menu.
            if (mustRegister) {
                MainActivity activity = MainActivity.this;
                activity.startActivity(new Intent(activity, RegisterActivity.class));
                activity.finish();
            }
            return Unit.INSTANCE;
        }
    }

    private final class LoadingCallback extends Lambda implements Function1 {
        LoadingCallback() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            Boolean loading = (Boolean) o;
            // A null value leaves the loading state as it is. Only true or false reach
            // showLoading.
            if (loading != null) {
                MainActivity.this.showLoading(loading);
            }
            return Unit.INSTANCE;
        }
    }

    private final class ProfileCallback extends Lambda implements Function1 {
        ProfileCallback() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            // The profile is read without a null check, so a null value throws at the first field
            // read.
            ProfileModel profile = (ProfileModel) o;
            MainActivity activity = MainActivity.this;
            NavHeaderBinding navHeader = activity.getBinding().navHeader;
            TextView userName = navHeader.tvUserName;
            StringBuilder builder = new StringBuilder();
            String firstName = profile.name;
            // Null parts become empty strings while both separating spaces stay, so a missing
            // second surname leaves a trailing space.
            StringBuilder withFirstName = builder.append(firstName == null ? "" : firstName).append(' ');
            String lastName = profile.firstSurname;
            StringBuilder withLastName = withFirstName.append(lastName == null ? "" : lastName).append(' ');
            String secondLastName = profile.secondSurname;
            userName.setText(withLastName.append(secondLastName == null ? "" : secondLastName).toString());
            Context applicationContext = activity.getApplicationContext();
            if (applicationContext == null) {
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            }
            // Glide bound to the application context is not tied to this activity's lifecycle, so
            // the load is not stopped when the activity stops.
            RequestManager requestManager = Glide.with(applicationContext);
            String imageUrl = profile.avatar;
            // A null avatar is replaced with an empty string before loading into ivProfile.
            requestManager.load(imageUrl != null ? imageUrl : "").into(navHeader.ivProfile);
            return Unit.INSTANCE;
        }
    }

    private final class MenuItemsCallback extends Lambda implements Function1 {
        MenuItemsCallback() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            List list = (List) o;
            MainActivity activity = MainActivity.this;
            Context baseContext = activity.getBaseContext();
            LinearLayout llContainer = activity.getBinding().llContainer;
            DrawerLayout drawerLayout = activity.getBinding().drawerLayout;
            // Each emitted list builds a new adapter and sets the group and child listeners again.
            // addDrawerListener adds one more DrawerCollapseListener on every emission and never
            // removes the earlier ones.
            activity.menuAdapter = new DrawerMenuAdapter(baseContext, list, llContainer, drawerLayout);
            // Setting this activity as listener lets drawer clicks reach onTopLevelItemClick and
            // onSubItemClick.
            activity.getMenuAdapter().listener = activity;
            ActivityMainBinding binding = activity.getBinding();
            DrawerMenuAdapter adapter = activity.getMenuAdapter();
            binding.expLeftDrawer.setAdapter(adapter);
            activity.getBinding().expLeftDrawer.setOnGroupExpandListener(new GroupExpandListener(activity));
            activity.getBinding().expLeftDrawer.setOnChildClickListener(new ChildClickListener(activity));
            activity.getBinding().drawerLayout.addDrawerListener(new DrawerCollapseListener(activity));
            return Unit.INSTANCE;
        }
    }

    private final class LogoutAction extends Lambda implements Function0 {
        LogoutAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            MainActivity activity = MainActivity.this;
            MenuViewModel viewModel = activity.getViewModel();
            // Clears the stored login. Setting registerLiveData to true then triggers
            // RegisterCallback, which opens RegisterActivity. setValue must run on the main
            // thread, so this presenter has to be called from the UI.
            viewModel.dataProvider.clearLoginUserModel();
            viewModel.registerLiveData.setValue(Boolean.TRUE);
            // Ends this activity here as well, even if RegisterCallback has already finished it.
            activity.finish();
            return Unit.INSTANCE;
        }
    }
}
