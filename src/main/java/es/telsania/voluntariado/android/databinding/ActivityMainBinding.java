/*
 * Binds the main screen's drawer layout, mixing direct view lookups with two nested bindings for
 * included layouts. bind finds the included app-bar and header views by id and hands each to its
 * own binding's bind. A missing view inside either of those therefore fails with that binding's
 * exception. The drawer itself is not looked up but taken from the root by a cast.
 */
package es.telsania.voluntariado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.telsania.voluntariado.android.R;

/**
 * View binding for {@code res/layout/activity_main.xml}: the app bar with the fragment container
 * (appBarMain) and the drawer (llContainer) with the user header (navHeader) and the menu list
 * (expLeftDrawer).
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    /**
     * Nested binding built by bind from the included view, so its views are reached as
     * appBarMain.toolbar and so on.
     */
    @NonNull
    public final AppBarMainBinding appBarMain;

    /** The root view itself, whose id is drawerLayout. */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ExpandableListView expLeftDrawer;

    @NonNull
    public final LinearLayout llContainer;

    /**
     * Built by NavHeaderBinding.bind from the view whose id is navHeader.
     */
    @NonNull
    public final NavHeaderBinding navHeader;

    public ActivityMainBinding(
            @NonNull DrawerLayout rootView,
            @NonNull AppBarMainBinding appBarMain,
            @NonNull DrawerLayout drawerLayout,
            @NonNull ExpandableListView expLeftDrawer,
            @NonNull LinearLayout llContainer,
            @NonNull NavHeaderBinding navHeader) {
        this.rootView = rootView;
        this.appBarMain = appBarMain;
        this.drawerLayout = drawerLayout;
        this.expLeftDrawer = expLeftDrawer;
        this.llContainer = llContainer;
        this.navHeader = navHeader;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the inflater returns the drawer root, which bind casts; with
        // attach set to true it would return parent instead.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view of the layout with an id must be there; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id names the lookup in progress; after a break it is the missing one.
        int id;
        missingId: {
            id = R.id.appBarMain;
            View appBarMain = ViewBindings.findChildViewById(rootView, id);
            if (appBarMain == null) {
                break missingId;
            }
            // Bound right after its lookup, before any later id is checked. If the app bar lacks,
            // say, its toolbar, the exception names toolbar and expLeftDrawer is never searched.
            AppBarMainBinding bindingAppBarMain = AppBarMainBinding.bind(appBarMain);

            // Taken by cast because findChildViewById searches only below the root. A root that is
            // not a DrawerLayout throws ClassCastException here, not the missing-view exception.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.expLeftDrawer;
            ExpandableListView expLeftDrawer = ViewBindings.findChildViewById(rootView, id);
            if (expLeftDrawer == null) {
                break missingId;
            }

            id = R.id.llContainer;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.navHeader;
            View navHeader = ViewBindings.findChildViewById(rootView, id);
            if (navHeader == null) {
                break missingId;
            }
            NavHeaderBinding bindingNavHeader = NavHeaderBinding.bind(navHeader);

            return new ActivityMainBinding((DrawerLayout) rootView, bindingAppBarMain, drawerLayout,
                    expLeftDrawer, llContainer, bindingNavHeader);
        }
        // Reached only through a break. Example: a layout without llContainer, after the app bar
        // and drawer list were found, yields a message ending in id/llContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
