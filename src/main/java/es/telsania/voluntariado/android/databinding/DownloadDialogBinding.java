package es.telsania.voluntariado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.telsania.voluntariado.android.R;

/**
 * View binding for {@code res/layout/fragment_download_dialog.xml} and for
 * {@code res/layout/fragment_biometrics_dialog_fragments.xml}, which has the same views.
 */
public final class DownloadDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /** The view with id btnAccept. */
    @NonNull
    public final Button acceptButton;

    /** The view with id btnCancel. */
    @NonNull
    public final Button cancelButton;

    /** The view with id tvMesagge. */
    @NonNull
    public final TextView messageText;

    /**
     * @param layout which layout rootView comes from: 0 for fragment_biometrics_dialog_fragments,
     *     1 for fragment_download_dialog. Both have the same views, so nothing depends on it.
     */
    public DownloadDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button acceptButton,
            @NonNull Button cancelButton,
            @NonNull TextView messageText,
            int layout) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_download_dialog, parent, false);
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
    public static DownloadDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnAccept;
            Button acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.tvMesagge;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new DownloadDialogBinding((ConstraintLayout) rootView,
                    acceptButton, cancelButton, messageText, 1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
