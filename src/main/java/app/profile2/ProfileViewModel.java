package app.profile2;

import android.app.Application;
import android.view.View;
import android.widget.Spinner;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.t_2;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import app.model.NamedId;
import app.ui.base.BaseViewModel;
import es.telsania.voluntariado.android.R;
import es.telsania.voluntariado.android.databinding.FragmentPersonalInformationBinding;
import es.telsania.voluntariado.android.data.repository.DataProvider;
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import lb.j_2;
import messages.MessagePair;
import models.ProfileExtraDataModel;
import models.ProfileModel;
import territories.Territory;

/**
 * Holds the profile screen state. Actions and callbacks in this package reach dataProvider
 * directly.
 */
public final class ProfileViewModel extends BaseViewModel {
    public final DataProvider dataProvider;
    public final t_2<ProfileModel> profileData;
    public final t_2<MessagePair> stateData;

    public ProfileViewModel(Application application, DataProvider dataProvider, EncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
        super(application, dataProvider, encryptedSharedPreferencesManager);
        j_2.f("application", application);
        j_2.f("dataProvider", dataProvider);
        j_2.f("encryptedSharedPreferencesManager", encryptedSharedPreferencesManager);
        this.dataProvider = dataProvider;
        // Both holders start empty for each view model instance. Nothing is loaded in the
        // constructor.
        this.profileData = new t_2<>();
        this.stateData = new t_2<>();
    }

    /**
     * The data provider under the name the profile's use cases read it by.
     */
    public final DataProvider getDataProvider7() {
        return this.dataProvider;
    }

    /**
     * Loads the whole profile (DownloadFullUserData) on the IO dispatcher; the result arrives
     * through profileData, errors through errorState.
     */
    public final void loadProfileData() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new DownloadFullUserData(this).invoke(continuation));
    }

    /**
     * Sends the profile, and the picture when there is one (SaveProfileData), on the IO dispatcher.
     */
    public final void updateProfile(ProfileModel profile, String picture) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new SaveProfileData(this, profile, picture).invoke(continuation));
    }

    /**
     * Save of the personal tab: copies the form into the profile, checks the fields its relation
     * requires (a Snackbar on the first one missing stops the save) and sends it with updateProfile.
     * A spinner's selection is the list entry whose name it shows, so the "no selection" entry gives
     * null. The birth date changes only when the picker set one; the territories are the local list
     * the chips show.
     */
    public final void updateProfileData(FragmentPersonalInformationBinding binding, ProfileModel profile, Long birthdayMillis, String picture) {
        if (binding == null || profile == null) {
            return;
        }
        profile.name = binding.etName.getText().toString();
        profile.firstSurname = binding.etFirstSurname.getText().toString();
        profile.secondSurname = binding.etSecondSurname.getText().toString();
        if (birthdayMillis != null) {
            profile.birthDate = birthdayMillis;
        }
        profile.dni = binding.etDocumentNumber.getText().toString();
        ProfileExtraDataModel extraData = profile.extraData;
        if (extraData != null) {
            if (extraData.genres != null) {
                profile.selectedGender = selectedItem(extraData.genres, binding.spGender);
            }
            if (extraData.poloSize != null) {
                profile.selectedPoloSize = selectedItem(extraData.poloSize, binding.spShirtSize);
            }
            if (extraData.relations != null) {
                profile.selectedRelation = selectedItem(extraData.relations, binding.spAsotiationRelation);
            }
            if (extraData.companies != null) {
                profile.selectedCompany = selectedItem(extraData.companies, binding.spEmployeeCompany);
            }
        }
        long relation = profile.selectedRelation != null ? profile.selectedRelation.id : 0L;
        // Company 1 takes an attached number instead of an office.
        boolean companyOne = profile.selectedCompany != null && profile.selectedCompany.id == 1L;
        boolean employee = relation == 22575L || relation == 22576L;
        String office = String.valueOf(binding.etOfficeNumber.getText());
        String attachedNumber = String.valueOf(binding.etAttachedNumber.getText());
        String corporateEmail = String.valueOf(binding.etCorporateEmail.getText());
        String entity = String.valueOf(binding.etCollaboratingEntityCode.getText());
        if (employee && !companyOne && office.isEmpty()) {
            showFieldError(binding.etOfficeNumber, R.string.error_empty_office);
            return;
        }
        if (employee && companyOne && attachedNumber.isEmpty()) {
            showFieldError(binding.etAttachedNumber, R.string.error_empty_attached_number);
            return;
        }
        if (relation == 22575L && corporateEmail.isEmpty()) {
            showFieldError(binding.etCorporateEmail, R.string.error_empty_email);
            return;
        }
        if (relation == 4813580L && entity.isEmpty()) {
            showFieldError(binding.etCollaboratingEntityCode, R.string.error_empty_collaboration_entity);
            return;
        }
        // Empty numbers are sent as 0; the fields take digits only.
        profile.companyOffice = office.isEmpty() ? 0L : Long.parseLong(office);
        profile.companyCenter = attachedNumber;
        profile.employeeId = corporateEmail;
        profile.companyEntidadColaboradora = entity.isEmpty() ? 0 : Integer.parseInt(entity);
        profile.territories = this.dataProvider.getLocalTerritories();
        updateProfile(profile, picture);
    }

    /**
     * Removes the territory from the local list (the chips and the next save read that list).
     */
    public final void deleteTerritory(Territory territory) {
        this.dataProvider.deleteLocalTerritorie(territory);
    }

    public final String getLastSelectedLanguage() {
        return getDefaultLanguage();
    }

    private static NamedId selectedItem(List<NamedId> items, Spinner spinner) {
        Object shown = spinner.getSelectedItem();
        if (shown == null) {
            return null;
        }
        for (NamedId item : items) {
            if (item.name.equals(shown.toString())) {
                return item;
            }
        }
        return null;
    }

    private static void showFieldError(View field, int messageRes) {
        Snackbar.make(field, field.getContext().getString(messageRes), Snackbar.LENGTH_LONG).show();
    }
}
