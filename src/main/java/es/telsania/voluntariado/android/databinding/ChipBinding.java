/*
 * Binds one chip view holding a label and a close icon. Each inflate call builds a new view tree,
 * so each chip gets its own binding. bind checks ivClose first, then tvTextChip, and throws naming
 * the first one absent.
 */
package es.telsania.voluntariado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.telsania.voluntariado.android.R;

/**
 * View binding for {@code res/layout/item_chip.xml}, one territory chip of the profile.
 */
public final class ChipBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTextChip;

    /**
     * Stores the views unchecked; bind is the path that verifies them.
     */
    public ChipBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull ImageView ivClose,
            @NonNull TextView tvTextChip) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTextChip = tvTextChip;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false turns the chip's layout_* attributes into
        // LayoutParams for that parent while the inflater still returns the chip root. addView
        // then appends it after parent's existing children.
        View root = inflater.inflate(R.layout.item_chip, parent, false);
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
    public static ChipBinding bind(@NonNull View rootView) {
        // Keeps the last id tried for the error message.
        int id;
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvTextChip;
            TextView tvTextChip = ViewBindings.findChildViewById(rootView, id);
            if (tvTextChip == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayoutCompat.
            return new ChipBinding((LinearLayoutCompat) rootView, ivClose, tvTextChip);
        }
        // Example: a layout missing both views reports ivClose, because its check runs first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
