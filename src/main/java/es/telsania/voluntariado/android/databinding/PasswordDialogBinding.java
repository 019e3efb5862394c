package es.telsania.voluntariado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.telsania.voluntariado.android.R;

/**
 * View binding for {@code res/layout/fragment_password_dialog.xml} and for
 * {@code res/layout/fragment_configuration_biometrics_dialog.xml}, which has the same views.
 */
public final class PasswordDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /** The view with id btAccept. */
    @NonNull
    public final AppCompatButton acceptButton;

    /** The view with id tvMesagge. */
    @NonNull
    public final TextView messageText;

    /** The view with id tvSuccessTitle. */
    @NonNull
    public final TextView titleText;

    /**
     * @param layout which layout rootView comes from: 0 for
     *     fragment_configuration_biometrics_dialog, 1 for fragment_password_dialog. Both have the
     *     same views, so nothing depends on it.
     */
    public PasswordDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton acceptButton,
            @NonNull TextView messageText,
            @NonNull TextView titleText,
            int layout) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_password_dialog, parent, false);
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
    public static PasswordDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btAccept;
            AppCompatButton acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.ivSuccess;
            ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivSuccess == null) {
                break missingId;
            }

            id = R.id.tvMesagge;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.tvSuccessTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new PasswordDialogBinding((ConstraintLayout) rootView,
                    acceptButton, messageText, titleText, 1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
