/*
 * Binds the app bar layout, which ActivityMainBinding.bind also binds from its included view, so
 * failures here surface from that call. bind walks five ids in order, from the app bar down to the
 * toolbar. It returns a binding that exposes only the logo and the toolbar, and throws a
 * NullPointerException for the first id that does not resolve.
 */
package es.telsania.voluntariado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import es.telsania.voluntariado.android.R;

/**
 * View binding for {@code res/layout/app_bar_main.xml}, included in activity_main as appBarMain.
 * The fragments of the main screen go into its {@code container}.
 */
public final class AppBarMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final Toolbar toolbar;

    public AppBarMainBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull ImageView ivLogo,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the inflater returns this layout's own root, which bind casts;
        // with attach set to true it would return parent.
        View root = inflater.inflate(R.layout.app_bar_main, parent, false);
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
    public static AppBarMainBinding bind(@NonNull View rootView) {
        // After a break, id is the one that was not found.
        int id;
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // A layout without container fails here even when appBarLayout and contentLayout
            // resolved.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // When bound from ActivityMainBinding, rootView is the included view, so it must be a
            // LinearLayoutCompat or this cast throws ClassCastException.
            return new AppBarMainBinding((LinearLayoutCompat) rootView, ivLogo, toolbar);
        }
        // Example: if only toolbar is missing, four lookups succeed, id ends as R.id.toolbar, and
        // the message names toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
