/*
 * Gives the language-choice screen one object holding typed references to its continue button,
 * logo and two radio options. inflate builds the view tree from the layout resource and passes its
 * root to bind. bind resolves the layout's ids in a fixed order and either builds the binding or
 * throws. The fields are final and set once in the constructor, so a binding always refers to the
 * view tree it was built from.
 */
package es.telsania.voluntariado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.telsania.voluntariado.android.R;

/**
 * View binding for {@code res/layout/activity_language.xml}.
 */
public final class ActivityLanguageBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot(), which returns it as ConstraintLayout rather
     * than the plain View that ViewBinding declares.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final RadioButton rbFirstOption;

    @NonNull
    public final RadioButton rbSecondOption;

    /**
     * Stores the views as given without checking them; only bind verifies that each one is
     * non-null and was found under rootView.
     */
    public ActivityLanguageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button btnContinue,
            @NonNull ImageView ivLogo,
            @NonNull RadioButton rbFirstOption,
            @NonNull RadioButton rbSecondOption) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.ivLogo = ivLogo;
        this.rbFirstOption = rbFirstOption;
        this.rbSecondOption = rbSecondOption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes produce no LayoutParams, and the view is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build LayoutParams for the
        // parent type while still returning this layout's own root, which bind needs; attaching
        // happens by hand below, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_language, parent, false);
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
    public static ActivityLanguageBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names exactly the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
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

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rbFirstOption;
            RadioButton rbFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (rbFirstOption == null) {
                break missingId;
            }

            id = R.id.rbSecondOption;
            RadioButton rbSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (rbSecondOption == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException rather than the missing-view exception if rootView is not
            // a ConstraintLayout.
            return new ActivityLanguageBinding((ConstraintLayout) rootView,
                    btnContinue, ivLogo, rbFirstOption, rbSecondOption);
        }
        // Reached only through a break. Example: if btnContinue and ivBackground resolve but
        // ivLogo does not, id is still R.id.ivLogo, the later ids are never examined, and the
        // message ends with the resource name in package:id/ivLogo form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
