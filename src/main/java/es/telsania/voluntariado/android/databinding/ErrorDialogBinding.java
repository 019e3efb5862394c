/*
 * Wraps the error dialog layout so its views can be used as typed fields. inflate builds the tree
 * from R.layout.fragment_dialog_error and hands the root to bind, which finds five child views by
 * id and stores them with the root. Callers either inflate a fresh tree or bind one inflated
 * elsewhere, and both paths end in the same checks. Views are found only at bind time; afterwards
 * the object just holds the references.
 */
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
 * View binding for {@code res/layout/fragment_dialog_error.xml}.
 */
public final class ErrorDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so the layout root
     * must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /** The view with id btAccept. */
    @NonNull
    public final AppCompatButton acceptButton;

    /** The view with id btRetry. */
    @NonNull
    public final TextView retryButton;

    /** The view with id ivError. */
    @NonNull
    public final ImageView errorImage;

    /** The view with id tvErrorTitle. */
    @NonNull
    public final TextView errorTitle;

    /** The view with id tvMesagge. */
    @NonNull
    public final TextView errorMessage;

    /**
     * Stores the views as given, with no lookup or check of its own. bind is the path that finds
     * them all under one root.
     */
    public ErrorDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton acceptButton,
            @NonNull TextView retryButton,
            @NonNull ImageView errorImage,
            @NonNull TextView errorTitle,
            @NonNull TextView errorMessage) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.retryButton = retryButton;
        this.errorImage = errorImage;
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because inflate with true returns the
        // parent and bind needs the layout root. Passing parent still gives the root matching
        // layout params. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_dialog_error, parent, false);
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
    public static ErrorDialogBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the id of the missing
        // view. Reaching the return means all five views were found.
        missingId: {
            id = R.id.btAccept;
            AppCompatButton acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.btRetry;
            TextView retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.ivError;
            ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
            if (errorImage == null) {
                break missingId;
            }

            id = R.id.tvErrorTitle;
            TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
            if (errorTitle == null) {
                break missingId;
            }

            id = R.id.tvMesagge;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            return new ErrorDialogBinding((ConstraintLayout) rootView,
                    acceptButton, retryButton, errorImage, errorTitle, errorMessage);
        }
        // Example: if btAccept is found but btRetry is not, id is R.id.btRetry here and the
        // message ends with its name in package:id/btRetry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
