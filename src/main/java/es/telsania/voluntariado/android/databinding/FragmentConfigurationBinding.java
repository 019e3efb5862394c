/*
 * Binds the configuration layout. inflate builds it from R.layout.fragment_configuration, and bind
 * checks thirty-two ids under the root before keeping fourteen views. The kept views are the
 * cancel and save buttons, the clBiometrics container, ten radio buttons in first/second pairs,
 * and tvChangePassword. The button row, the five RadioGroup views, the separator and the other
 * text views must exist but are not exposed. Views are found once, at bind time, and the final
 * fields never change afterwards.
 */
package es.telsania.voluntariado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * View binding for {@code res/layout/fragment_configuration.xml}. In each radio group the first
 * option means yes (for the language: Catalan).
 */
public final class FragmentConfigurationBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to it. A different root type fails
     * with ClassCastException, but only after every id has been found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSave;

    /**
     * A nested ConstraintLayout of the same type as rootView. The two are told apart only by
     * argument position, so they must not be swapped in the constructor call.
     */
    @NonNull
    public final ConstraintLayout clBiometrics;

    /**
     * Radio buttons come in pairs, rbFirstOptionX and rbSecondOptionX for each suffix. The
     * unsuffixed pair is rbFirstOption and rbSecondOption.
     */
    @NonNull
    public final RadioButton rbFirstOption;

    @NonNull
    public final RadioButton rbFirstOptionAnalytic;

    @NonNull
    public final RadioButton rbFirstOptionApp;

    @NonNull
    public final RadioButton rbFirstOptionBiometrics;

    @NonNull
    public final RadioButton rbFirstOptionEmail;

    @NonNull
    public final RadioButton rbSecondOption;

    @NonNull
    public final RadioButton rbSecondOptionAnalytic;

    @NonNull
    public final RadioButton rbSecondOptionApp;

    @NonNull
    public final RadioButton rbSecondOptionBiometrics;

    @NonNull
    public final RadioButton rbSecondOptionEmail;

    @NonNull
    public final TextView tvChangePassword;

    /**
     * Ten parameters share the RadioButton type and two share Button, so only the order of the
     * arguments keeps each field on the right view. bind passes them in field order.
     */
    public FragmentConfigurationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button btnCancel,
            @NonNull Button btnSave,
            @NonNull ConstraintLayout clBiometrics,
            @NonNull RadioButton rbFirstOption,
            @NonNull RadioButton rbFirstOptionAnalytic,
            @NonNull RadioButton rbFirstOptionApp,
            @NonNull RadioButton rbFirstOptionBiometrics,
            @NonNull RadioButton rbFirstOptionEmail,
            @NonNull RadioButton rbSecondOption,
            @NonNull RadioButton rbSecondOptionAnalytic,
            @NonNull RadioButton rbSecondOptionApp,
            @NonNull RadioButton rbSecondOptionBiometrics,
            @NonNull RadioButton rbSecondOptionEmail,
            @NonNull TextView tvChangePassword) {
        // The fields are final and set only here, so a binding cannot be pointed at another tree
        // later. Calling bind again gives a new instance.
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.clBiometrics = clBiometrics;
        this.rbFirstOption = rbFirstOption;
        this.rbFirstOptionAnalytic = rbFirstOptionAnalytic;
        this.rbFirstOptionApp = rbFirstOptionApp;
        this.rbFirstOptionBiometrics = rbFirstOptionBiometrics;
        this.rbFirstOptionEmail = rbFirstOptionEmail;
        this.rbSecondOption = rbSecondOption;
        this.rbSecondOptionAnalytic = rbSecondOptionAnalytic;
        this.rbSecondOptionApp = rbSecondOptionApp;
        this.rbSecondOptionBiometrics = rbSecondOptionBiometrics;
        this.rbSecondOptionEmail = rbSecondOptionEmail;
        this.tvChangePassword = tvChangePassword;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root on every call: the view handed to bind.
        return rootView;
    }

    @NonNull
    public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores layout_ attributes on the root of the XML, since
        // there is no parent to make layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root only when attachToRoot is false, which is why
        // attaching is done separately with addView. parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_configuration, parent, false);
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
    public static FragmentConfigurationBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null breaks to the code after this block with id still naming that
        // view. Only a full pass reaches the constructor call.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.clBiometrics;
            ConstraintLayout clBiometrics = ViewBindings.findChildViewById(rootView, id);
            if (clBiometrics == null) {
                break missingId;
            }

            // llButtons is only checked for presence. The constructor has no parameter for it, yet
            // binding fails without it.
            id = R.id.llButtons;
            ConstraintLayout llButtons = ViewBindings.findChildViewById(rootView, id);
            if (llButtons == null) {
                break missingId;
            }

            // No id is optional here: each lookup either finds a view or ends binding with an
            // exception.
            id = R.id.rbFirstOption;
            RadioButton rbFirstOption = ViewBindings.findChildViewById(rootView, id);
            if (rbFirstOption == null) {
                break missingId;
            }

            id = R.id.rbFirstOptionAnalytic;
            RadioButton rbFirstOptionAnalytic = ViewBindings.findChildViewById(rootView, id);
            if (rbFirstOptionAnalytic == null) {
                break missingId;
            }

            id = R.id.rbFirstOptionApp;
            RadioButton rbFirstOptionApp = ViewBindings.findChildViewById(rootView, id);
            if (rbFirstOptionApp == null) {
                break missingId;
            }

            id = R.id.rbFirstOptionBiometrics;
            RadioButton rbFirstOptionBiometrics = ViewBindings.findChildViewById(rootView, id);
            if (rbFirstOptionBiometrics == null) {
                break missingId;
            }

            id = R.id.rbFirstOptionEmail;
            RadioButton rbFirstOptionEmail = ViewBindings.findChildViewById(rootView, id);
            if (rbFirstOptionEmail == null) {
                break missingId;
            }

            id = R.id.rbSecondOption;
            RadioButton rbSecondOption = ViewBindings.findChildViewById(rootView, id);
            if (rbSecondOption == null) {
                break missingId;
            }

            id = R.id.rbSecondOptionAnalytic;
            RadioButton rbSecondOptionAnalytic = ViewBindings.findChildViewById(rootView, id);
            if (rbSecondOptionAnalytic == null) {
                break missingId;
            }

            id = R.id.rbSecondOptionApp;
            RadioButton rbSecondOptionApp = ViewBindings.findChildViewById(rootView, id);
            if (rbSecondOptionApp == null) {
                break missingId;
            }

            id = R.id.rbSecondOptionBiometrics;
            RadioButton rbSecondOptionBiometrics = ViewBindings.findChildViewById(rootView, id);
            if (rbSecondOptionBiometrics == null) {
                break missingId;
            }

            id = R.id.rbSecondOptionEmail;
            RadioButton rbSecondOptionEmail = ViewBindings.findChildViewById(rootView, id);
            if (rbSecondOptionEmail == null) {
                break missingId;
            }

            // The five RadioGroup views are checked the same way and then dropped. A layout
            // without any one of them throws here.
            id = R.id.rgAnalytic;
            RadioGroup rgAnalytic = ViewBindings.findChildViewById(rootView, id);
            if (rgAnalytic == null) {
                break missingId;
            }

            id = R.id.rgBiometrics;
            RadioGroup rgBiometrics = ViewBindings.findChildViewById(rootView, id);
            if (rgBiometrics == null) {
                break missingId;
            }

            id = R.id.rgLanguage;
            RadioGroup rgLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rgLanguage == null) {
                break missingId;
            }

            id = R.id.rgNotificationsApp;
            RadioGroup rgNotificationsApp = ViewBindings.findChildViewById(rootView, id);
            if (rgNotificationsApp == null) {
                break missingId;
            }

            id = R.id.rgNotificationsEmail;
            RadioGroup rgNotificationsEmail = ViewBindings.findChildViewById(rootView, id);
            if (rgNotificationsEmail == null) {
                break missingId;
            }

            // All the text views except tvChangePassword are likewise required but not kept.
            // Renaming or removing one in the layout breaks binding even though the binding has no
            // field for it.
            id = R.id.tvAccessDataTitle;
            TextView tvAccessDataTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAccessDataTitle == null) {
                break missingId;
            }

            id = R.id.tvAnalyticSubTitle;
            TextView tvAnalyticSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAnalyticSubTitle == null) {
                break missingId;
            }

            id = R.id.tvAnalyticTitle;
            TextView tvAnalyticTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAnalyticTitle == null) {
                break missingId;
            }

            id = R.id.tvAnalyticsMessage;
            TextView tvAnalyticsMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvAnalyticsMessage == null) {
                break missingId;
            }

            id = R.id.tvBiometricsSubTitle;
            TextView tvBiometricsSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBiometricsSubTitle == null) {
                break missingId;
            }

            id = R.id.tvBiometricsTitle;
            TextView tvBiometricsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBiometricsTitle == null) {
                break missingId;
            }

            // tvChangePassword is the only text view kept, and it is required like the rest.
            id = R.id.tvChangePassword;
            TextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (tvChangePassword == null) {
                break missingId;
            }

            id = R.id.tvConfigurationTitle;
            TextView tvConfigurationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConfigurationTitle == null) {
                break missingId;
            }

            id = R.id.tvLanguageTitle;
            TextView tvLanguageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageTitle == null) {
                break missingId;
            }

            id = R.id.tvNotificationsSubTitleApp;
            TextView tvNotificationsSubTitleApp = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationsSubTitleApp == null) {
                break missingId;
            }

            id = R.id.tvNotificationsSubTitleEmail;
            TextView tvNotificationsSubTitleEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationsSubTitleEmail == null) {
                break missingId;
            }

            id = R.id.tvNotificationsTitle;
            TextView tvNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationsTitle == null) {
                break missingId;
            }

            // view_separator is found as a plain View, so a view of any type with that id
            // satisfies the check.
            id = R.id.view_separator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order exactly. With so many radio
            // buttons of the same type, a reordering here would compile and put views in the wrong
            // fields.
            return new FragmentConfigurationBinding((ConstraintLayout) rootView,
                    btnCancel, btnSave, clBiometrics, rbFirstOption, rbFirstOptionAnalytic,
                    rbFirstOptionApp, rbFirstOptionBiometrics, rbFirstOptionEmail, rbSecondOption,
                    rbSecondOptionAnalytic, rbSecondOptionApp, rbSecondOptionBiometrics,
                    rbSecondOptionEmail, tvChangePassword);
        }
        // Resolves the int id to its package:id/name form. For example, if only rgLanguage is
        // missing, every earlier lookup succeeds and the message names rgLanguage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
