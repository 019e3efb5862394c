/*
 * Looks up the profile screen's views once and holds the two it exposes, the tab strip and the
 * pager, on a FrameLayout root. Callers either inflate the layout through inflate, which always
 * ends in bind, or pass an already inflated root to bind. bind checks four ids in a fixed order
 * and fails on the first one it cannot find, so a binding object exists only when all four views
 * were found.
 */
package es.telsania.voluntariado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.telsania.voluntariado.android.R;

/**
 * View binding for {@code res/layout/fragment_profile.xml}, the profile screen with its tabs.
 */
public final class FragmentProfileBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to FrameLayout, so a root of any other type throws
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TabLayout tabs;

    /** The view with id vp_profile. */
    @NonNull
    public final ViewPager2 vp;

    public FragmentProfileBinding(
            @NonNull FrameLayout rootView,
            @NonNull TabLayout tabs,
            @NonNull ViewPager2 vp) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.vp = vp;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build the root's layout params, and attaching is left to
        // the next step, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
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
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so breaking out of this block leaves
        // id holding the first missing view's id.
        missingId: {
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // tvConfigurationTitle and view_separator must exist but are not kept in any field.
            id = R.id.tvConfigurationTitle;
            TextView tvConfigurationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConfigurationTitle == null) {
                break missingId;
            }

            id = R.id.view_separator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            id = R.id.vp_profile;
            ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            return new FragmentProfileBinding((FrameLayout) rootView, tabs, vp);
        }
        // If only view_separator is absent, id is R.id.view_separator and the message ends in
        // id/view_separator.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
