/*
 * Binds the contact-information layout. inflate builds it from
 * R.layout.fragment_contact_information, and bind checks twenty-six ids under the root, keeping
 * fourteen. Kept are the two buttons, seven TextInputEditText fields, four AppCompatSpinner
 * pickers and the postal-code TextInputLayout. The button row, the contact container and the other
 * ten TextInputLayout wrappers must exist but are not exposed. All fields are set once
 * construction finishes, and nothing is looked up again.
 */
package es.telsania.voluntariado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.telsania.voluntariado.android.R;

/**
 * View binding for {@code res/layout/fragment_contact_information.xml}.
 */
public final class FragmentContactInformationBinding implements ViewBinding {
    /**
     * The cast in bind fixes this type. A root of any other class fails with ClassCastException
     * after all lookups pass.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final TextInputEditText etFlat;

    @NonNull
    public final TextInputEditText etNumber;

    @NonNull
    public final TextInputEditText etOtherPhone;

    @NonNull
    public final TextInputEditText etPhone;

    @NonNull
    public final TextInputEditText etPostalCode;

    @NonNull
    public final TextInputEditText etStreet;

    /**
     * The four pickers are typed AppCompatSpinner, and bind assigns each lookup result to that
     * type. A view with the same id but a different class therefore fails with ClassCastException
     * at the lookup.
     */
    @NonNull
    public final AppCompatSpinner spCity;

    @NonNull
    public final AppCompatSpinner spCountry;

    @NonNull
    public final AppCompatSpinner spProvince;

    @NonNull
    public final AppCompatSpinner spRoadType;

    /**
     * The only wrapper kept out of eleven. Its type is TextInputLayout rather than the edit text
     * inside it, so calls on the wrapper itself, such as setError, can be made through this field.
     */
    @NonNull
    public final TextInputLayout tilPostalCode;

    /**
     * Seven TextInputEditText parameters and four AppCompatSpinner parameters are positional.
     * Swapping two of the same type compiles but puts views in the wrong fields.
     */
    public FragmentContactInformationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button btnCancel,
            @NonNull Button btnSave,
            @NonNull TextInputEditText etEmail,
            @NonNull TextInputEditText etFlat,
            @NonNull TextInputEditText etNumber,
            @NonNull TextInputEditText etOtherPhone,
            @NonNull TextInputEditText etPhone,
            @NonNull TextInputEditText etPostalCode,
            @NonNull TextInputEditText etStreet,
            @NonNull AppCompatSpinner spCity,
            @NonNull AppCompatSpinner spCountry,
            @NonNull AppCompatSpinner spProvince,
            @NonNull AppCompatSpinner spRoadType,
            @NonNull TextInputLayout tilPostalCode) {
        // The fields are final and set once here. A new tree needs a new binding from bind.
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.etEmail = etEmail;
        this.etFlat = etFlat;
        this.etNumber = etNumber;
        this.etOtherPhone = etOtherPhone;
        this.etPhone = etPhone;
        this.etPostalCode = etPostalCode;
        this.etStreet = etStreet;
        this.spCity = spCity;
        this.spCountry = spCountry;
        this.spProvince = spProvince;
        this.spRoadType = spRoadType;
        this.tilPostalCode = tilPostalCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false keeps its layout params while still returning the
        // layout root. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_contact_information, parent, false);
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
    public static FragmentContactInformationBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break leaves the id of the view
        // that was not found.
        missingId: {
            id = R.id.btnCancel;
            // findChildViewById is generic, so its result is cast to the declared local type at
            // this assignment. A view with this id that is not a Button throws ClassCastException
            // instead of yielding null.
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.etEmail;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.etFlat;
            TextInputEditText etFlat = ViewBindings.findChildViewById(rootView, id);
            if (etFlat == null) {
                break missingId;
            }

            id = R.id.etNumber;
            TextInputEditText etNumber = ViewBindings.findChildViewById(rootView, id);
            if (etNumber == null) {
                break missingId;
            }

            id = R.id.etOtherPhone;
            TextInputEditText etOtherPhone = ViewBindings.findChildViewById(rootView, id);
            if (etOtherPhone == null) {
                break missingId;
            }

            id = R.id.etPhone;
            TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.etPostalCode;
            TextInputEditText etPostalCode = ViewBindings.findChildViewById(rootView, id);
            if (etPostalCode == null) {
                break missingId;
            }

            id = R.id.etStreet;
            TextInputEditText etStreet = ViewBindings.findChildViewById(rootView, id);
            if (etStreet == null) {
                break missingId;
            }

            // llButtons and llContactInfo have no field but are still required; binding fails
            // without them.
            id = R.id.llButtons;
            ConstraintLayout llButtons = ViewBindings.findChildViewById(rootView, id);
            if (llButtons == null) {
                break missingId;
            }

            id = R.id.llContactInfo;
            LinearLayout llContactInfo = ViewBindings.findChildViewById(rootView, id);
            if (llContactInfo == null) {
                break missingId;
            }

            // The spinners come after the containers in the lookup sequence, so a layout missing
            // both llContactInfo and spCity reports llContactInfo.
            id = R.id.spCity;
            AppCompatSpinner spCity = ViewBindings.findChildViewById(rootView, id);
            if (spCity == null) {
                break missingId;
            }

            id = R.id.spCountry;
            AppCompatSpinner spCountry = ViewBindings.findChildViewById(rootView, id);
            if (spCountry == null) {
                break missingId;
            }

            id = R.id.spProvince;
            AppCompatSpinner spProvince = ViewBindings.findChildViewById(rootView, id);
            if (spProvince == null) {
                break missingId;
            }

            id = R.id.spRoadType;
            AppCompatSpinner spRoadType = ViewBindings.findChildViewById(rootView, id);
            if (spRoadType == null) {
                break missingId;
            }

            // All eleven TextInputLayout wrappers are checked, but only tilPostalCode is passed
            // on. Removing, for example, tilCity from the layout makes bind throw an exception
            // naming tilCity.
            id = R.id.tilCity;
            TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
            if (tilCity == null) {
                break missingId;
            }

            id = R.id.tilCountry;
            TextInputLayout tilCountry = ViewBindings.findChildViewById(rootView, id);
            if (tilCountry == null) {
                break missingId;
            }

            id = R.id.tilEmail;
            TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilEmail == null) {
                break missingId;
            }

            id = R.id.tilFlat;
            TextInputLayout tilFlat = ViewBindings.findChildViewById(rootView, id);
            if (tilFlat == null) {
                break missingId;
            }

            id = R.id.tilNumber;
            TextInputLayout tilNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilNumber == null) {
                break missingId;
            }

            id = R.id.tilOtherPhone;
            TextInputLayout tilOtherPhone = ViewBindings.findChildViewById(rootView, id);
            if (tilOtherPhone == null) {
                break missingId;
            }

            id = R.id.tilPhone;
            TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
            if (tilPhone == null) {
                break missingId;
            }

            id = R.id.tilPostalCode;
            TextInputLayout tilPostalCode = ViewBindings.findChildViewById(rootView, id);
            if (tilPostalCode == null) {
                break missingId;
            }

            id = R.id.tilProvince;
            TextInputLayout tilProvince = ViewBindings.findChildViewById(rootView, id);
            if (tilProvince == null) {
                break missingId;
            }

            id = R.id.tilRoadType;
            TextInputLayout tilRoadType = ViewBindings.findChildViewById(rootView, id);
            if (tilRoadType == null) {
                break missingId;
            }

            id = R.id.tilStreet;
            TextInputLayout tilStreet = ViewBindings.findChildViewById(rootView, id);
            if (tilStreet == null) {
                break missingId;
            }

            // The argument order must match the constructor: the buttons, then etEmail through
            // etStreet, then the spinners, then tilPostalCode.
            return new FragmentContactInformationBinding((ConstraintLayout) rootView,
                    btnCancel, btnSave, etEmail, etFlat, etNumber, etOtherPhone, etPhone,
                    etPostalCode, etStreet, spCity, spCountry, spProvince, spRoadType,
                    tilPostalCode);
        }
        // Example: if spCountry is the first missing id in the sequence, this resolves to a name
        // ending in id/spCountry, and the NullPointerException carries it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
