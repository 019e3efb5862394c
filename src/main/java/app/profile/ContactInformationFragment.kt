/*
 * A form for a profile's contact details: email, two phone numbers, a postal address with street,
 * number and floor, and spinners for country, province, city and road type. setupToolbar creates
 * the ViewModel, initViewModel inflates the layout and builds the binding, initBinding attaches
 * watchers and click handlers to the bound views, and initViews subscribes to the ViewModel's
 * LiveData. setupListeners then pushes the data provider's cached profile into
 * profileModelLiveData, and that observer copies it into the fields and spinners. Methods read
 * binding and viewModel that other methods assign, so the base class must call each assigning
 * method before the methods that read it.
 */
package app.profile

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.base.BaseFragment
import app.dialog.ButtonClickHandler
import app.listeners.MainClickListener
import app.security.PhoneNumberWatcher
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.ui.main.MainActivity
import factory.ViewModelFactoryProvider
import models.ProfileModel
import es.telsania.voluntariado.android.databinding.FragmentContactInformationBinding

/**
 * Almost every access to binding is null-safe, so a missing binding silently skips work. The
 * stateLiveData observer is the exception: it uses binding!! and throws instead.
 */
class ContactInformationFragment : BaseFragment<FragmentContactInformationBinding, ContactInformationViewModel>() {
    
    /**
     * The last non-null profile delivered through profileModelLiveData. It stays null until the
     * first such value arrives, and in this class only that observer writes it.
     */
    var profileModel: ProfileModel? = null

    /**
     * Every step goes through binding?., so if binding is still null when this runs, nothing is
     * attached and no error is raised.
     */
    override fun initBinding(inflater: LayoutInflater) {
        binding?.etPhone?.let {
            it.addTextChangedListener(PhoneNumberWatcher(it, it))
        }
        // Each phone field gets its own PhoneNumberWatcher, built with that same edit text passed
        // twice. Email gets a focus listener instead of a text watcher, so it reacts when focus
        // changes rather than on each keystroke.
        binding?.etOtherPhone?.let {
            it.addTextChangedListener(PhoneNumberWatcher(it, it))
        }
        binding?.etEmail?.let {
            it.onFocusChangeListener = EmailFocusListener(this, it)
        }
        // Cancel and save use different handler classes, each given its own integer code and this
        // fragment.
        binding?.btnCancel?.setOnClickListener(ButtonClickHandler(4, this))
        binding?.btnSave?.setOnClickListener(MainClickListener(8, this))
        binding?.etPostalCode?.addTextChangedListener(ZipCodeWatcher(this))
        // Each of the three fields gets an instance of a different callback class for its text
        // selection action mode.
        binding?.etEmail?.customSelectionActionModeCallback = NoOpActionModeCallback()
        binding?.etPhone?.customSelectionActionModeCallback = NoOpActionModeCallbackAlt()
        binding?.etOtherPhone?.customSelectionActionModeCallback =
            NoOpActionModeCallbackExtra()
    }

    /**
     * Assigns binding, not viewModel; viewModel is created in setupToolbar.
     */
    override fun initViewModel() {
        // Inflates the layout by hand and fails on the first required view that is missing
        val viewRoot = layoutInflater.inflate(R.layout.fragment_contact_information, null, false)
        // The exception message uses getResourceName, so it carries the readable name of the
        // absent id rather than its number.
        val btnCancel: Button = viewRoot.findViewById(R.id.btnCancel)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.btnCancel))
        val btnSave: Button = viewRoot.findViewById(R.id.btnSave)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.btnSave))
        val etEmail: TextInputEditText = viewRoot.findViewById(R.id.etEmail)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.etEmail))
        val etFlat: TextInputEditText = viewRoot.findViewById(R.id.etFlat)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.etFlat))
        val etNumber: TextInputEditText = viewRoot.findViewById(R.id.etNumber)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.etNumber))
        val etOtherPhone: TextInputEditText = viewRoot.findViewById(R.id.etOtherPhone)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.etOtherPhone))
        val etPhone: TextInputEditText = viewRoot.findViewById(R.id.etPhone)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.etPhone))
        val etPostalCode: TextInputEditText = viewRoot.findViewById(R.id.etPostalCode)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.etPostalCode))
        val etStreet: TextInputEditText = viewRoot.findViewById(R.id.etStreet)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.etStreet))
        // These containers and every text input layout must exist in the layout or setup throws,
        // yet among them only tilPostalCode is handed to the binding, for the error shown by the
        // messageLiveData observer.
        val llButtons: ConstraintLayout? = viewRoot.findViewById(R.id.llButtons)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.llButtons))
        val llContactInfo: LinearLayout? = viewRoot.findViewById(R.id.llContactInfo)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.llContactInfo))
        val spCity: AppCompatSpinner = viewRoot.findViewById(R.id.spCity)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.spCity))
        val spCountry: AppCompatSpinner = viewRoot.findViewById(R.id.spCountry)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.spCountry))
        val spProvince: AppCompatSpinner = viewRoot.findViewById(R.id.spProvince)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.spProvince))
        val spRoadType: AppCompatSpinner = viewRoot.findViewById(R.id.spRoadType)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.spRoadType))
        val tilCity: TextInputLayout = viewRoot.findViewById(R.id.tilCity)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.tilCity))
        val tilCountry: TextInputLayout = viewRoot.findViewById(R.id.tilCountry)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.tilCountry))
        val tilEmail: TextInputLayout = viewRoot.findViewById(R.id.tilEmail)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.tilEmail))
        val tilFlat: TextInputLayout = viewRoot.findViewById(R.id.tilFlat)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.tilFlat))
        val tilNumber: TextInputLayout = viewRoot.findViewById(R.id.tilNumber)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.tilNumber))
        val tilOtherPhone: TextInputLayout = viewRoot.findViewById(R.id.tilOtherPhone)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.tilOtherPhone))
        val tilPhone: TextInputLayout = viewRoot.findViewById(R.id.tilPhone)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.tilPhone))
        val tilPostalCode: TextInputLayout = viewRoot.findViewById(R.id.tilPostalCode)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.tilPostalCode))
        val tilProvince: TextInputLayout = viewRoot.findViewById(R.id.tilProvince)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.tilProvince))
        val tilRoadType: TextInputLayout = viewRoot.findViewById(R.id.tilRoadType)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.tilRoadType))
        val tilStreet: TextInputLayout = viewRoot.findViewById(R.id.tilStreet)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.tilStreet))
        // The root is cast to ConstraintLayout, so a layout whose root is another type throws
        // ClassCastException here. The constructor takes its views by position, so this argument
        // order must match its parameter list.
        this.binding = FragmentContactInformationBinding((viewRoot as ConstraintLayout), btnCancel, btnSave, etEmail, etFlat, etNumber, etOtherPhone, etPhone, etPostalCode, etStreet, spCity, spCountry, spProvince, spRoadType, tilPostalCode)
    }
    /**
     * Every observer is tied to viewLifecycleOwner, so it stops receiving values once the
     * fragment's view is destroyed and does not pile up when the view is recreated.
     */
    override fun initViews() {
        // A null loading value is ignored, leaving the loading state as it was.
        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading != null) {
                showLoading(isLoading)
            }
        }

        viewModel.errorState.observe(viewLifecycleOwner) { errorMsg ->
            if (errorMsg != null) {
                // Only errors flagged isRetryable get their close listener replaced. The hard cast
                // throws ClassCastException if the host is not MainActivity.
                if (errorMsg.isRetryable) {
                    errorMsg.closeListener = { -> (activity as MainActivity).showActivities() }
                }
                showError(errorMsg)
            }
        }

        // Unlike the other observers, this one has no null check, so a null result is passed to
        // showInformationDialog as is. The hard cast throws if the host is not MainActivity.
        viewModel.resultState.observe(viewLifecycleOwner) { resultMsg ->
            MainActivity.showInformationDialog(activity as MainActivity, resultMsg, 6)
        }

        // A null model is ignored, so fields that were already filled are kept.
        viewModel.profileModelLiveData.observe(viewLifecycleOwner) { model ->
            if (model != null) {
                profileModel = model
                binding?.apply {
                    // Each null text property becomes an empty string. This clears the field
                    // rather than leaving older text; for example, a null phoneAlt empties
                    // etOtherPhone.
                    etEmail.setText(model.email ?: "")
                    etPhone.setText(model.phone ?: "")
                    etOtherPhone.setText(model.phoneAlt ?: "")
                    etPostalCode.setText(model.addressZipCode ?: "")
                    etStreet.setText(model.addressStreetName ?: "")
                    etNumber.setText(model.addressNumber ?: "")
                    etFlat.setText(model.addressFloor ?: "")

                    // Each spinner is filled only if its list exists. The list is copied into a
                    // new ArrayList, and the model's current value is passed for preselection. The
                    // safe cast skips all of this when the host is not MainActivity, unlike the
                    // hard casts in the result and message observers.
                    model.countryListModel?.let {
                        (activity as? MainActivity)?.setupSpinnerWithSelection(
                            ArrayList(it.countryList),
                            model.addressCountry,
                            spCountry
                        )
                    }

                    model.provincesListModel?.let {
                        (activity as? MainActivity)?.setupSpinnerWithSelection(
                            ArrayList(it.provincesList),
                            model.addressProvince,
                            spProvince
                        )
                    }

                    model.municipesListModel?.let {
                        (activity as? MainActivity)?.setupSpinnerWithSelection(
                            ArrayList(it.municipalitiesModel),
                            model.addressMunicipality,
                            spCity
                        )
                    }

                    // Street types come from extraData rather than a list model, and the selection
                    // comes from addressStreetTypeSelected. A null extraData or streetType leaves
                    // this spinner untouched.
                    model.extraData?.streetType?.let {
                        (activity as? MainActivity)?.setupSpinnerWithSelection(
                            ArrayList(it),
                            model.addressStreetTypeSelected,
                            spRoadType
                        )
                    }
                }
            }
        }

        // Refills the province and city spinners through setupSpinner, which takes no value to
        // preselect. Each list is applied only when present, and binding!! throws
        // NullPointerException if the binding is null when a value arrives.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { model ->
            model.provinces?.let {
                (activity as? MainActivity)?.setupSpinner(
                    ArrayList(it.provincesList),
                    binding!!.spProvince
                )
            }
            model.municipalities?.let {
                (activity as? MainActivity)?.setupSpinner(
                    ArrayList(it.municipalitiesModel),
                    binding!!.spCity
                )
            }
        }

        // Shows the localized text for the received code as the postal code field's error. A null
        // code leaves any current error in place, and the hard cast throws if the host is not
        // MainActivity.
        viewModel.messageLiveData.observe(viewLifecycleOwner) { errorCode ->
            if (errorCode != null) {
                binding?.tilPostalCode?.error = (activity as MainActivity).getLocalizedString(errorCode)
            }
        }
    }


    /**
     * Creates the ViewModel through the factory. Because the ViewModelProvider is scoped to this
     * fragment, the same instance is returned to later calls with this owner and survives
     * configuration changes. requireContext throws IllegalStateException if the fragment is not
     * attached.
     */
    override fun setupToolbar() {
        viewModel = ViewModelProvider(
            this,
            ViewModelFactoryProvider.provideFactory(requireContext())
        ).get(ContactInformationViewModel::class.java)
    }

    /**
     * Seeds profileModelLiveData from the data provider's cached profile, so the form fills
     * through the observer registered in initViews. setValue must run on the main thread and
     * notifies active observers. A null cached profile leaves the LiveData untouched.
     */
    override fun setupListeners(view: View) {
        val model = viewModel.dataProvider.profileModelUserData
        if (model != null) {
            viewModel.profileModelLiveData.setValue(model)
        }
    }

    /**
     * The fragment does no extra work on resume.
     */
    override fun onResumeHook() {
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
