/*
 * Binds the delegations screen, whose views are a text field, an image, two RecyclerViews and a
 * button, all held as final typed fields. inflate builds the tree and hands its root to bind. bind
 * resolves five ids in a fixed order and constructs the binding only when all of them are found;
 * otherwise it throws a NullPointerException. Each binding belongs to the one view tree it was
 * built from.
 */
package es.telsania.voluntariado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.telsania.voluntariado.android.R;

/**
 * View binding for {@code res/layout/fragment_delegations.xml}, the territory picker.
 */
public final class DelegationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivSearch;

    /**
     * The two lists are separate RecyclerViews, so each needs its own adapter and layout manager.
     */
    @NonNull
    public final RecyclerView rvDelegationsSubscribed;

    @NonNull
    public final RecyclerView rvOtherDelegations;

    /**
     * Views are stored as given; nothing is checked here.
     */
    public DelegationsBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnSave,
            @NonNull EditText etSearch,
            @NonNull ImageView ivSearch,
            @NonNull RecyclerView rvDelegationsSubscribed,
            @NonNull RecyclerView rvOtherDelegations) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.rvDelegationsSubscribed = rvDelegationsSubscribed;
        this.rvOtherDelegations = rvOtherDelegations;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DelegationsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no parent LayoutParams are generated and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DelegationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the inflater returns the layout root rather than parent, which
        // is what bind casts to LinearLayout. attachToParent true requires a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.fragment_delegations, parent, false);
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
    public static DelegationsBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress for the error message.
        int id;
        missingId: {
            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            // The lists are checked in this order, so a layout lacking both reports
            // rvDelegationsSubscribed.
            id = R.id.rvDelegationsSubscribed;
            RecyclerView rvDelegationsSubscribed = ViewBindings.findChildViewById(rootView, id);
            if (rvDelegationsSubscribed == null) {
                break missingId;
            }

            id = R.id.rvOtherDelegations;
            RecyclerView rvOtherDelegations = ViewBindings.findChildViewById(rootView, id);
            if (rvOtherDelegations == null) {
                break missingId;
            }

            // ClassCastException if rootView is not a LinearLayout.
            return new DelegationsBinding((LinearLayout) rootView,
                    btnSave, etSearch, ivSearch, rvDelegationsSubscribed, rvOtherDelegations);
        }
        // Example: if etSearch is missing, btnSave resolves and id becomes R.id.etSearch. The
        // break then skips the remaining three lookups, and the message names etSearch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
