/*
 * Binds the personal-information layout. inflate builds it from
 * R.layout.fragment_personal_information, and bind checks twenty-five ids, passing every view it
 * finds to the constructor. Unlike the other bindings here, it drops none of them. The constructor
 * also copies thirteen of the references into second fields with shorter names, so each of those
 * views can be reached two ways. The root is a LinearLayout, and the fields are fixed once
 * construction ends.
 */
package es.telsania.voluntariado.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.telsania.voluntariado.android.R;

/**
 * View binding for {@code res/layout/fragment_personal_information.xml}, the personal data tab of
 * the profile.
 */
public final class FragmentPersonalInformationBinding implements ViewBinding {
    /**
     * bind casts its argument to LinearLayout. A root of another class fails with
     * ClassCastException once all twenty-five lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final LinearLayout companyContainer;

    @NonNull
    public final EditText etAttachedNumber;

    @NonNull
    public final EditText etBirthday;

    @NonNull
    public final EditText etCollaboratingEntityCode;

    /**
     * Only the corporate email field is typed TextInputEditText, and its wrapper is kept as
     * tilCorporateEmail. The other text fields are plain EditText, so any EditText subclass with
     * their ids passes the lookup.
     */
    @NonNull
    public final TextInputEditText etCorporateEmail;

    @NonNull
    public final EditText etDocumentNumber;

    @NonNull
    public final EditText etFirstSurname;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etOfficeNumber;

    @NonNull
    public final EditText etSecondSurname;

    /**
     * An ImageView with no alias field; nothing in this class loads an image into it.
     */
    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final LinearLayout llCollaboratingEntity;

    @NonNull
    public final LinearLayout llRelationsEmployee;

    @NonNull
    public final LinearLayout relativeGroup;

    /**
     * A RecyclerView whose adapter and layout manager are not set in this class.
     */
    @NonNull
    public final RecyclerView rvChips;

    @NonNull
    public final AppCompatSpinner spAsotiationRelation;

    @NonNull
    public final AppCompatSpinner spDocumentSelector;

    @NonNull
    public final AppCompatSpinner spEmployeeCompany;

    @NonNull
    public final AppCompatSpinner spGender;

    @NonNull
    public final AppCompatSpinner spShirtSize;

    @NonNull
    public final TextInputLayout tilCorporateEmail;

    @NonNull
    public final TextView tvProfileSelectFile;

    @NonNull
    public final TextView tvSelectDelegations;

    /** The same view as etName. */
    @NonNull
    public final EditText name;

    /** The same view as etFirstSurname. */
    @NonNull
    public final EditText firstSurname;

    /** The same view as etSecondSurname. */
    @NonNull
    public final EditText secondSurname;

    /** The same view as etBirthday. */
    @NonNull
    public final TextView birthDate;

    /** The same view as etDocumentNumber. */
    @NonNull
    public final EditText dni;

    /** The same view as etCorporateEmail. */
    @NonNull
    public final TextInputEditText email;

    /** The same view as etOfficeNumber. */
    @NonNull
    public final EditText office;

    /** The same view as etAttachedNumber. */
    @NonNull
    public final EditText attachedNumber;

    /** The same view as etCollaboratingEntityCode. */
    @NonNull
    public final EditText entity;

    /** The same view as spGender. */
    @NonNull
    public final AppCompatSpinner gender;

    /** The same view as spShirtSize. */
    @NonNull
    public final AppCompatSpinner shirtSize;

    /** The same view as spAsotiationRelation. */
    @NonNull
    public final AppCompatSpinner relation;

    /** The same view as spEmployeeCompany. */
    @NonNull
    public final AppCompatSpinner employeeCompany;

    /**
     * Twenty-five view parameters, many sharing the EditText or AppCompatSpinner type. The order
     * is positional, so a swap between neighbours of the same type compiles and puts the wrong
     * view in the field, and in its alias with it.
     */
    public FragmentPersonalInformationBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnCancel,
            @NonNull Button btnSave,
            @NonNull LinearLayout companyContainer,
            @NonNull EditText etAttachedNumber,
            @NonNull EditText etBirthday,
            @NonNull EditText etCollaboratingEntityCode,
            @NonNull TextInputEditText etCorporateEmail,
            @NonNull EditText etDocumentNumber,
            @NonNull EditText etFirstSurname,
            @NonNull EditText etName,
            @NonNull EditText etOfficeNumber,
            @NonNull EditText etSecondSurname,
            @NonNull ImageView ivProfile,
            @NonNull LinearLayout llCollaboratingEntity,
            @NonNull LinearLayout llRelationsEmployee,
            @NonNull LinearLayout relativeGroup,
            @NonNull RecyclerView rvChips,
            @NonNull AppCompatSpinner spAsotiationRelation,
            @NonNull AppCompatSpinner spDocumentSelector,
            @NonNull AppCompatSpinner spEmployeeCompany,
            @NonNull AppCompatSpinner spGender,
            @NonNull AppCompatSpinner spShirtSize,
            @NonNull TextInputLayout tilCorporateEmail,
            @NonNull TextView tvProfileSelectFile,
            @NonNull TextView tvSelectDelegations) {
        // Plain assignments with no checks. A caller that skips bind must supply views from one
        // tree itself.
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.companyContainer = companyContainer;
        this.etAttachedNumber = etAttachedNumber;
        this.etBirthday = etBirthday;
        this.etCollaboratingEntityCode = etCollaboratingEntityCode;
        this.etCorporateEmail = etCorporateEmail;
        this.etDocumentNumber = etDocumentNumber;
        this.etFirstSurname = etFirstSurname;
        this.etName = etName;
        this.etOfficeNumber = etOfficeNumber;
        this.etSecondSurname = etSecondSurname;
        this.ivProfile = ivProfile;
        this.llCollaboratingEntity = llCollaboratingEntity;
        this.llRelationsEmployee = llRelationsEmployee;
        this.relativeGroup = relativeGroup;
        this.rvChips = rvChips;
        this.spAsotiationRelation = spAsotiationRelation;
        this.spDocumentSelector = spDocumentSelector;
        this.spEmployeeCompany = spEmployeeCompany;
        this.spGender = spGender;
        this.spShirtSize = spShirtSize;
        this.tilCorporateEmail = tilCorporateEmail;
        this.tvProfileSelectFile = tvProfileSelectFile;
        this.tvSelectDelegations = tvSelectDelegations;
        // The aliases get the same objects as the fields above, not new lookups. Setting text
        // through name changes etName too, since both point at one view.
        this.name = etName;
        this.firstSurname = etFirstSurname;
        this.secondSurname = etSecondSurname;
        // birthDate is declared as TextView while etBirthday is an EditText. The assignment
        // compiles because EditText extends TextView, and the alias exposes only TextView methods.
        this.birthDate = etBirthday;
        this.dni = etDocumentNumber;
        this.email = etCorporateEmail;
        this.office = etOfficeNumber;
        this.attachedNumber = etAttachedNumber;
        this.entity = etCollaboratingEntityCode;
        this.gender = spGender;
        this.shirtSize = spShirtSize;
        // relation and employeeCompany are the spinner aliases besides gender and shirtSize;
        // spDocumentSelector has none.
        this.relation = spAsotiationRelation;
        this.employeeCompany = spEmployeeCompany;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored root, the same view bind received.
        return rootView;
    }

    @NonNull
    public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied, since the inflater
        // has no parent to derive params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the LinearLayout root, which bind needs.
        // addView then attaches it when asked, and parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_personal_information, parent, false);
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
    public static FragmentPersonalInformationBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out here with id naming that view. The code after the block
        // turns it into a resource name for the exception.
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

            id = R.id.companyContainer;
            LinearLayout companyContainer = ViewBindings.findChildViewById(rootView, id);
            if (companyContainer == null) {
                break missingId;
            }

            id = R.id.etAttachedNumber;
            // The generic lookup's result is cast to EditText at this assignment. A view with this
            // id that is not an EditText therefore fails with ClassCastException rather than
            // returning null.
            EditText etAttachedNumber = ViewBindings.findChildViewById(rootView, id);
            if (etAttachedNumber == null) {
                break missingId;
            }

            id = R.id.etBirthday;
            EditText etBirthday = ViewBindings.findChildViewById(rootView, id);
            if (etBirthday == null) {
                break missingId;
            }

            id = R.id.etCollaboratingEntityCode;
            EditText etCollaboratingEntityCode = ViewBindings.findChildViewById(rootView, id);
            if (etCollaboratingEntityCode == null) {
                break missingId;
            }

            id = R.id.etCorporateEmail;
            TextInputEditText etCorporateEmail = ViewBindings.findChildViewById(rootView, id);
            if (etCorporateEmail == null) {
                break missingId;
            }

            id = R.id.etDocumentNumber;
            EditText etDocumentNumber = ViewBindings.findChildViewById(rootView, id);
            if (etDocumentNumber == null) {
                break missingId;
            }

            id = R.id.etFirstSurname;
            EditText etFirstSurname = ViewBindings.findChildViewById(rootView, id);
            if (etFirstSurname == null) {
                break missingId;
            }

            id = R.id.etName;
            // etName is found after the surname field in this sequence, so with both
            // etFirstSurname and etName missing, the exception names etFirstSurname.
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.etOfficeNumber;
            EditText etOfficeNumber = ViewBindings.findChildViewById(rootView, id);
            if (etOfficeNumber == null) {
                break missingId;
            }

            id = R.id.etSecondSurname;
            EditText etSecondSurname = ViewBindings.findChildViewById(rootView, id);
            if (etSecondSurname == null) {
                break missingId;
            }

            id = R.id.ivProfile;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.llCollaboratingEntity;
            LinearLayout llCollaboratingEntity = ViewBindings.findChildViewById(rootView, id);
            if (llCollaboratingEntity == null) {
                break missingId;
            }

            id = R.id.llRelationsEmployee;
            LinearLayout llRelationsEmployee = ViewBindings.findChildViewById(rootView, id);
            if (llRelationsEmployee == null) {
                break missingId;
            }

            id = R.id.relativeGroup;
            LinearLayout relativeGroup = ViewBindings.findChildViewById(rootView, id);
            if (relativeGroup == null) {
                break missingId;
            }

            id = R.id.rvChips;
            RecyclerView rvChips = ViewBindings.findChildViewById(rootView, id);
            if (rvChips == null) {
                break missingId;
            }

            id = R.id.spAsotiationRelation;
            AppCompatSpinner spAsotiationRelation = ViewBindings.findChildViewById(rootView, id);
            if (spAsotiationRelation == null) {
                break missingId;
            }

            // spDocumentSelector has no alias field, so it is reachable only under its own name.
            id = R.id.spDocumentSelector;
            AppCompatSpinner spDocumentSelector = ViewBindings.findChildViewById(rootView, id);
            if (spDocumentSelector == null) {
                break missingId;
            }

            id = R.id.spEmployeeCompany;
            AppCompatSpinner spEmployeeCompany = ViewBindings.findChildViewById(rootView, id);
            if (spEmployeeCompany == null) {
                break missingId;
            }

            id = R.id.spGender;
            // spGender and spShirtSize come last among the spinners; each is also reachable as
            // gender and shirtSize.
            AppCompatSpinner spGender = ViewBindings.findChildViewById(rootView, id);
            if (spGender == null) {
                break missingId;
            }

            id = R.id.spShirtSize;
            AppCompatSpinner spShirtSize = ViewBindings.findChildViewById(rootView, id);
            if (spShirtSize == null) {
                break missingId;
            }

            // tilCorporateEmail is the only TextInputLayout looked up here, and unlike the
            // wrappers in the contact and password bindings, it is kept.
            id = R.id.tilCorporateEmail;
            TextInputLayout tilCorporateEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilCorporateEmail == null) {
                break missingId;
            }

            id = R.id.tvProfileSelectFile;
            TextView tvProfileSelectFile = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileSelectFile == null) {
                break missingId;
            }

            id = R.id.tvSelectDelegations;
            TextView tvSelectDelegations = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectDelegations == null) {
                break missingId;
            }

            // Every view found goes into the constructor in its parameter order. The aliases are
            // filled inside the constructor, not passed here.
            return new FragmentPersonalInformationBinding((LinearLayout) rootView,
                    btnCancel, btnSave, companyContainer, etAttachedNumber, etBirthday,
                    etCollaboratingEntityCode, etCorporateEmail, etDocumentNumber, etFirstSurname,
                    etName, etOfficeNumber, etSecondSurname, ivProfile, llCollaboratingEntity,
                    llRelationsEmployee, relativeGroup, rvChips, spAsotiationRelation,
                    spDocumentSelector, spEmployeeCompany, spGender, spShirtSize, tilCorporateEmail,
                    tvProfileSelectFile, tvSelectDelegations);
        }
        // Example: if the layout lacks tvSelectDelegations, the twenty-four lookups before it
        // succeed, id is R.id.tvSelectDelegations, and the message ends in id/tvSelectDelegations.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
