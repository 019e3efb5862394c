/*
 * Holds typed references to the register screen's two buttons and logo, under a scrolling root.
 * inflate creates the view tree from the layout resource and passes its root to bind. bind checks
 * six ids in order and builds the binding only when every one resolves.
 */
package es.telsania.voluntariado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.telsania.voluntariado.android.R;

/**
 * View binding for {@code res/layout/activity_register.xml}.
 */
public final class ActivityRegisterBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final Button btnRegister;

    @NonNull
    public final ImageView ivLogo;

    /**
     * Stores the arguments as given; only bind checks that they are non-null and found under
     * rootView.
     */
    public ActivityRegisterBinding(
            @NonNull NestedScrollView rootView,
            @NonNull Button btnContinue,
            @NonNull Button btnRegister,
            @NonNull ImageView ivLogo) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnRegister = btnRegister;
        this.ivLogo = ivLogo;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent: no parent LayoutParams are generated and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the inflater returns the layout root, which bind casts to
        // NestedScrollView. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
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
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // Holds the id under test so the code after the block can report it.
        int id;
        missingId: {
            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btnRegister;
            Button btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tvInfoRegisterTitle;
            TextView tvInfoRegisterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoRegisterTitle == null) {
                break missingId;
            }

            id = R.id.tvRegisterTitle;
            TextView tvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterTitle == null) {
                break missingId;
            }

            // Fails with ClassCastException when rootView is not a NestedScrollView.
            return new ActivityRegisterBinding((NestedScrollView) rootView,
                    btnContinue, btnRegister, ivLogo);
        }
        // Example: if btnRegister is absent, the first check passes and id becomes
        // R.id.btnRegister. The break then skips the rest, so the message names btnRegister and
        // the ids after it are never examined.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
