/*
 * Binds the change-password layout. inflate builds the tree from R.layout.fragment_change_password
 * and passes its root to bind, which checks eight ids and keeps the save button and the three
 * password fields. The three TextInputLayout wrappers and the description text must be present for
 * binding to succeed, but the binding has no field for them. The order of the lookups decides
 * which missing id is reported.
 */
package es.telsania.voluntariado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.telsania.voluntariado.android.R;

/**
 * View binding for {@code res/layout/fragment_change_password.xml}.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final TextInputEditText etActualPassword;

    @NonNull
    public final TextInputEditText etNewPassword;

    @NonNull
    public final TextInputEditText etRepeatNewPassword;

    /**
     * Arguments are positional and three share the type TextInputEditText, so a swap in the call
     * from bind compiles but puts a view in the wrong field.
     */
    public FragmentChangePasswordBinding(
            @NonNull FrameLayout rootView,
            @NonNull Button btnSave,
            @NonNull TextInputEditText etActualPassword,
            @NonNull TextInputEditText etNewPassword,
            @NonNull TextInputEditText etRepeatNewPassword) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etActualPassword = etActualPassword;
        this.etNewPassword = etNewPassword;
        this.etRepeatNewPassword = etRepeatNewPassword;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root rather than parent.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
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
    public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this labeled block with id still set to that view's id.
        // The throw below turns that id into a readable name.
        missingId: {
            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.etActualPassword;
            TextInputEditText etActualPassword = ViewBindings.findChildViewById(rootView, id);
            if (etActualPassword == null) {
                break missingId;
            }

            id = R.id.etNewPassword;
            TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (etNewPassword == null) {
                break missingId;
            }

            id = R.id.etRepeatNewPassword;
            TextInputEditText etRepeatNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (etRepeatNewPassword == null) {
                break missingId;
            }

            // These wrappers and tvDescription are required as well. A layout without one of them
            // fails with an exception naming the first one absent, even though no field keeps it.
            id = R.id.tilActualPassword;
            TextInputLayout tilActualPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilActualPassword == null) {
                break missingId;
            }

            id = R.id.tilNewPassword;
            TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilNewPassword == null) {
                break missingId;
            }

            id = R.id.tilRepeatNewPassword;
            TextInputLayout tilRepeatNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilRepeatNewPassword == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a FrameLayout. Any other root type
            // passes every lookup and then fails here with ClassCastException.
            return new FragmentChangePasswordBinding((FrameLayout) rootView,
                    btnSave, etActualPassword, etNewPassword, etRepeatNewPassword);
        }
        // getResourceName gives the name in package:type/entry form. For example, the message ends
        // in id/tilNewPassword if that wrapper alone is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
