/*
 * Binds the drawer header's layout. bind confirms that the profile image, user name and user role
 * views exist under the ConstraintLayout root and keeps the first two. inflate creates the root
 * and hands it to bind, so both routes apply the same check. The first of the three ids not found
 * ends the call with a NullPointerException naming it.
 */
package es.telsania.voluntariado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import es.telsania.voluntariado.android.R;

/**
 * View binding for {@code res/layout/nav_header.xml}, included in activity_main as navHeader.
 */
public final class NavHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivProfile;

    @NonNull
    public final TextView tvUserName;

    public NavHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivProfile,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivProfile = ivProfile;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.nav_header, parent, false);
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
    public static NavHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so the code after this block can name whichever view was
        // missing.
        missingId: {
            id = R.id.ivProfile;
            ShapeableImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            // The field tvUserName comes from the id tv_user_name.
            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // tv_user_role has to exist but is not exposed, so callers cannot reach it through
            // this binding.
            id = R.id.tv_user_role;
            TextView tvUserRole = ViewBindings.findChildViewById(rootView, id);
            if (tvUserRole == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new NavHeaderBinding((ConstraintLayout) rootView, ivProfile, tvUserName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
