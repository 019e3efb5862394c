/*
 * Routes a click to one handler picked by the integer action given at construction. Each branch
 * casts the stored target to the one screen or dialog type that action expects, so a wrong pairing
 * throws ClassCastException when the view is clicked. Dialog branches run the dialog's optional
 * callback and then dismiss it. Screen branches either read bound input fields into a view model,
 * push a fragment, or open a web page and record an analytics view. Any action number not listed
 * falls to the last branch, which expects a RegisterActivity.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import app.dialog.BiometricsDialogFragment
import app.dialog.InformationDialogFragment
import app.dialog.PasswordDialog
import app.dialog.TermsDialogFragment
import app.dialog.WarningDialogFragment
import app.profile.ContactInformationFragment
import app.profile2.PersonalInformationFragment
import delegations.DelegationsFragment
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.ui.login.LoginActivity
import es.telsania.voluntariado.android.ui.main.MainActivity
import es.telsania.voluntariado.android.ui.register.RegisterActivity
import password.ChangePasswordFragment
import com.tealium.dispatcher.TealiumView
import es.telsania.voluntariado.android.databinding.FragmentChangePasswordBinding
import app.security.TealiumHelper

/**
 * Click listener shared by several screens: [action] selects the handler and [target] is the screen it acts on.
 */
class MainClickListener(val action: Int, val target: Any) : View.OnClickListener {

    /**
     * The clicked view v is never read; the outcome depends only on action and target, fixed when
     * the listener is built.
     */
    override fun onClick(v: View?) {
        when (action) {
            6 -> {
                (target as LoginActivity).startBiometricLogin()
            }
            // activity may be null here, and the is-check then fails, so showActivities runs only
            // when a MainActivity hosts the fragment.
            0 -> {
                (target as ConfigurationFragment).activity.let {
                    if (it is MainActivity) it.showActivities()
                }
            }
            1 -> {
                (target as PasswordDialog).let {
                    // A null resultCallback is skipped, but the dialog is dismissed either way.
                    it.resultCallback?.invoke()
                    it.dismiss()
                }
            }
            // The three raw field texts go straight to doChangePassword; no check of length or
            // matching happens in this branch.
            7 -> {
                (target as ChangePasswordFragment).let {
                    (it.binding as FragmentChangePasswordBinding).let { binding ->
                        it.viewModel.doChangePassword(
                            binding.etActualPassword.text.toString(),
                            binding.etNewPassword.text.toString(),
                            binding.etRepeatNewPassword.text.toString()
                        )
                    }
                    // Runs on every click of this action, right after doChangePassword returns,
                    // with the preferences object passed to its own method.
                    it.viewModel.encryptedPreferences.let { preferences ->
                        preferences.forgetFingerprintPreferencesExceptLoginNeedOffer(preferences)
                    }
                }
            }
            9 -> {
                (target as PersonalInformationFragment).let { f ->
                    (f.activity as? MainActivity)?.apply {
                        hideKeyboard()
                        // The activity's fragment field is set to the new DelegationsFragment,
                        // which receives the personal information fragment, before the transaction
                        // uses it.
                        fragment = DelegationsFragment(f)
                        supportFragmentManager.beginTransaction().apply {
                            // add rather than replace keeps the current fragment underneath, and
                            // the named back stack entry lets Back remove the delegations screen.
                            add(R.id.container, fragment, "select_delegations")
                            addToBackStack("select_delegations")
                        }.commit()
                    }
                }
            }
            2 -> {
                (target as InformationDialogFragment).let {
                    // Same order as action 1: optional presenter first, then dismissal.
                    it.presenter?.invoke()
                    it.dismiss()
                }
            }
            // If binding or profileModel is null, the nested lets skip the whole save silently.
            8 -> {
                (target as ContactInformationFragment).let { fragment ->
                    fragment.binding?.let { binding ->
                        fragment.profileModel?.let { model ->
                            model.email = binding.etEmail.text.toString()
                            model.phone = binding.etPhone.text.toString()
                            // Text fields are copied as typed, so an empty field stores an empty
                            // string.
                            model.phoneAlt = binding.etOtherPhone.text.toString()

                            // The country is only updated once a country list is loaded; the
                            // spinner's selection is resolved against a fresh copy of that list.
                            model.countryListModel?.let { countryListModel ->
                                model.addressCountry =
                                    (fragment.activity as MainActivity)
                                        .getSelectedItem(ArrayList(countryListModel.countryList), binding.spCountry)
                            }

                            // For provinces, the list in the view model's defaultState wins; the
                            // model's own provincesListModel is used only when that default is
                            // null.
                            fragment.viewModel.let { viewModel ->
                                viewModel.defaultState.provinces?.let { defaultProvinces ->
                                    model.addressProvince =
                                        (fragment.activity as MainActivity)
                                            .getSelectedItem(ArrayList(defaultProvinces.provincesList), binding.spProvince)
                                } ?: run {
                                    model.provincesListModel?.let { provincesListModel ->
                                        model.addressProvince =
                                            (fragment.activity as MainActivity)
                                                .getSelectedItem(ArrayList(provincesListModel.provincesList), binding.spProvince)
                                    }
                                }

                                // Municipalities follow the same rule: defaultState first, then
                                // the model's municipesListModel.
                                viewModel.defaultState.municipalities?.let { defaultMunicipalities ->
                                    model.addressMunicipality =
                                        (fragment.activity as MainActivity)
                                            .getSelectedItem(ArrayList(defaultMunicipalities.municipalitiesModel), binding.spCity)
                                } ?: run {
                                    model.municipesListModel?.let { municipesListModel ->
                                        model.addressMunicipality =
                                            (fragment.activity as MainActivity)
                                                .getSelectedItem(ArrayList(municipesListModel.municipalitiesModel), binding.spCity)
                                    }
                                }

                                // Street type is updated only when extraData and its streetType
                                // list are both present.
                                model.extraData?.streetType?.let { streetType ->
                                    model.addressStreetTypeSelected =
                                        (fragment.activity as MainActivity)
                                            .getSelectedItem(ArrayList(streetType), binding.spRoadType)
                                }

                                binding.etPostalCode.let {
                                    // The zip code is copied only when it is exactly five
                                    // characters long and viewModel.zipCodeValid is true. Otherwise
                                    // the model keeps its previous value.
                                    if (it.text.toString().length == 5 && viewModel.zipCodeValid) {
                                        model.addressZipCode = it.text.toString()
                                    }
                                }

                                // Street, number and floor are copied unconditionally, unlike the
                                // zip code above.
                                model.addressStreetName = binding.etStreet.text.toString()
                                model.addressNumber = binding.etNumber.text.toString()
                                model.addressFloor = binding.etFlat.text.toString()

                                // The model is edited in place before this call, so profileModel
                                // already holds the new values when saving starts.
                                viewModel.saveProfileData(model)
                            }
                        }
                    }
                }
            }
            4 -> {
                (target as TermsDialogFragment).let {
                    // onAccept runs only if a listener is set; the dialog closes regardless.
                    it.listener?.onAccept()
                    it.dismiss()
                }
            }
            3 -> {
                (target as WarningDialogFragment).let {
                    it.warningListener?.onConfirm()
                    it.dismiss()
                }
            }
            5 -> {
                (target as BiometricsDialogFragment).let {
                    // The biometrics dialog's button cancels through its listener and then closes.
                    it.biometricsListener?.cancel()
                    it.dismiss()
                }
            }
            else -> {
                (target as RegisterActivity).let {
                    // The default language code becomes a path segment; for example "es_ES" gives
                    // ".../es_ES/registro".
                    it.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.volunteer-portal.example/" + it.viewModel.getDefaultLanguage() + "/registro")
                        )
                    )
                    // Event attributes for analytics; page_language repeats the same default
                    // language used in the URL.
                    val data = mapOf(
                        "page_name" to "voluntariado:login",
                        "page_section" to "voluntariado",
                        "page_category" to "login",
                        "event_category" to "iniciar sesion",
                        "event_action" to "clic en boton",
                        "event_label" to "hazte voluntario",
                        "client_type" to "invitado", "page_language" to it.viewModel.getDefaultLanguage()
                    )
                    Log.i("Tealium Helper", "trackView: voluntariado:login")
                    // Tracking runs only after startActivity returns, so if no app can open the
                    // link and startActivity throws, no event is sent.
                    TealiumHelper.tealium.track(TealiumView("voluntariado:login", data))
                }
            }
        }
    }
}
