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
 * View binding for {@code res/layout/fragment_dialog_information.xml}. WarningDialogFragment builds
 * it too, for {@code res/layout/fragment_warning_dialog.xml}: button, message and title.
 */
public final class InformationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /** The view with id btAccept. */
    @NonNull
    public final AppCompatButton button;

    /** The view with id tvMesagge. */
    @NonNull
    public final TextView tvMessage;

    /** The view with id tvSuccessTitle. */
    @NonNull
    public final TextView tvTitle;

    /**
     * @param layout which layout rootView comes from: 0 for fragment_dialog_information, 1 for
     *     fragment_warning_dialog (whose button is btCancel and title tvTitle). Nothing depends on
     *     it.
     */
    public InformationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton button,
            @NonNull TextView tvMessage,
            @NonNull TextView tvTitle,
            int layout) {
        this.rootView = rootView;
        this.button = button;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dialog_information, parent, false);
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
    public static InformationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btAccept;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.ivSuccess;
            ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivSuccess == null) {
                break missingId;
            }

            id = R.id.tvMesagge;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvSuccessTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new InformationBinding((ConstraintLayout) rootView,
                    button, tvMessage, tvTitle, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
