/*
 * Checks that the login screen's layout holds all thirteen ids it expects and keeps six of those
 * views on a ConstraintLayout root: the continue button, the email and password fields, the logo,
 * the fingerprint row and the forgot-password text. The two inflate methods feed the inflated root
 * into bind, and bind can also be called on a root inflated elsewhere. Lookups run in a fixed
 * order, and the first absent id aborts the binding with a NullPointerException that names it, so
 * a LoginBinding holds only views that were found.
 */
package es.telsania.voluntariado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.telsania.voluntariado.android.R;

/**
 * View binding for {@code res/layout/activity_login.xml}.
 */
public final class LoginBinding implements ViewBinding {
    /**
     * The root bind was given, cast to ConstraintLayout. A root of any other type makes bind throw
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout llLoginFingerPrint;

    /**
     * Bound from the id tv_forgot_password, not from an id matching this field's name.
     */
    @NonNull
    public final TextView tvForgotPassword;

    /**
     * Takes the views as given without checking them; only bind enforces that each was found.
     */
    public LoginBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button btnContinue,
            @NonNull TextInputEditText etEmail,
            @NonNull TextInputEditText etPassword,
            @NonNull ImageView ivLogo,
            @NonNull LinearLayout llLoginFingerPrint,
            @NonNull TextView tvForgotPassword) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.ivLogo = ivLogo;
        this.llLoginFingerPrint = llLoginFingerPrint;
        this.tvForgotPassword = tvForgotPassword;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the root is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always false here, so the inflater only uses parent for the root's layout params. Adding
        // to parent happens below, which needs parent to be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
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
    public static LoginBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it names the lookup that failed.
        int id;
        missingId: {
            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.etEmail;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.etPassword;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            // ivBackground, ivFingerPrint, llCredentials, tilEmail, tilPassword, tvFingerPrint and
            // tvTitle are required like the rest but are dropped once found.
            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ivFingerPrint;
            ImageView ivFingerPrint = ViewBindings.findChildViewById(rootView, id);
            if (ivFingerPrint == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.llCredentials;
            LinearLayout llCredentials = ViewBindings.findChildViewById(rootView, id);
            if (llCredentials == null) {
                break missingId;
            }

            id = R.id.llLoginFingerPrint;
            LinearLayout llLoginFingerPrint = ViewBindings.findChildViewById(rootView, id);
            if (llLoginFingerPrint == null) {
                break missingId;
            }

            id = R.id.tilEmail;
            TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilEmail == null) {
                break missingId;
            }

            id = R.id.tilPassword;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }

            id = R.id.tvFingerPrint;
            TextView tvFingerPrint = ViewBindings.findChildViewById(rootView, id);
            if (tvFingerPrint == null) {
                break missingId;
            }

            id = R.id.tv_forgot_password;
            TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotPassword == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The argument order must match the
            // constructor's parameter order, since etEmail and etPassword share a type and a swap
            // would still compile.
            return new LoginBinding((ConstraintLayout) rootView,
                    btnContinue, etEmail, etPassword, ivLogo, llLoginFingerPrint, tvForgotPassword);
        }
        // getResourceName gives the id as package:id/name; for example, the message ends in
        // id/tilEmail if the email field's wrapper is missing. The NullPointerException carrying
        // it is thrown instead of returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
