/*
 * Binds the terms and conditions dialog layout, requiring ten ids under a ConstraintLayout root
 * and keeping four views: the accept button, the scroll container, the close text and the terms
 * text. inflate always inflates fragment_terms_conditions_dialog and routes the root through bind,
 * the single place where the views are looked up. The lookups run in a fixed order and stop at the
 * first id not found, which is reported by resource name in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.telsania.voluntariado.android.R;

/**
 * View binding for {@code res/layout/fragment_terms_conditions_dialog.xml}.
 */
public final class TermsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btAccept;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvTerms;

    /**
     * Stores the views as given; the checks that they are non-null happen only in bind.
     */
    public TermsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button btAccept,
            @NonNull NestedScrollView scroll,
            @NonNull TextView tvClose,
            @NonNull TextView tvTerms) {
        this.rootView = rootView;
        this.btAccept = btAccept;
        this.scroll = scroll;
        this.tvClose = tvClose;
        this.tvTerms = tvTerms;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TermsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TermsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent, if given, only shapes the
        // root's layout params. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_terms_conditions_dialog, parent, false);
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
    public static TermsBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its id before searching, so a break leaves id on the view that was not
        // found.
        missingId: {
            id = R.id.btAccept;
            Button btAccept = ViewBindings.findChildViewById(rootView, id);
            if (btAccept == null) {
                break missingId;
            }

            // clButtons and clText, like ivTermsAndConditions, tvPurpose, tvSubtitle and tvTitle,
            // are only checked for presence and kept nowhere.
            id = R.id.clButtons;
            ConstraintLayout clButtons = ViewBindings.findChildViewById(rootView, id);
            if (clButtons == null) {
                break missingId;
            }

            id = R.id.clText;
            ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
            if (clText == null) {
                break missingId;
            }

            id = R.id.ivTermsAndConditions;
            ImageView ivTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
            if (ivTermsAndConditions == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.tvClose;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tvPurpose;
            TextView tvPurpose = ViewBindings.findChildViewById(rootView, id);
            if (tvPurpose == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTerms;
            TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new TermsBinding((ConstraintLayout) rootView,
                    btAccept, scroll, tvClose, tvTerms);
        }
        // For example, a layout without tvPurpose leaves id at R.id.tvPurpose, and the message
        // ends in id/tvPurpose.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
