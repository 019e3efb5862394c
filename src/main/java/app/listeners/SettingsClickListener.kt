/*
 * Dispatches clicks from settings, language choice, dialogs and delegation search by action
 * number, casting target to the type each action expects; a mismatched target throws
 * ClassCastException. The settings and language branches turn radio button states into a locale
 * code and flags, then store them through the view model or encrypted preferences. Dialog branches
 * call their listener and then dismiss. The fallback branch filters two delegation lists by the
 * search text or restores them in full.
 */
package app.listeners

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.dialog.ErrorDialogFragment
import app.dialog.TermsDialogFragment
import app.profile2.PersonalInformationFragment
import app.ui.base.BaseActivity
import delegations.DelegationsFragment
import es.telsania.voluntariado.android.ui.language.LanguageActivity
import es.telsania.voluntariado.android.ui.register.RegisterActivity
import es.telsania.voluntariado.android.databinding.ActivityLanguageBinding

/**
 * Click listener shared by several screens: [action] selects the handler and [target] is the screen it acts on.
 */
class SettingsClickListener(val action: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (target as ConfigurationFragment).let {
                    it.viewModel.let { viewModel ->
                        val binding = it.binding
                        // "ca_ES" is the default; it becomes "es_ES" only when the binding exists
                        // and the first option is unchecked, so a null binding keeps "ca_ES".
                        var language = "ca_ES"
                        if (binding != null && !binding.rbFirstOption.isChecked) {
                            language = "es_ES"
                        }
                        // Each flag falls back to false when the binding is null.
                        val biometricChecked = binding?.rbFirstOptionApp?.isChecked ?: false
                        val analyticsChecked = binding?.rbFirstOptionEmail?.isChecked ?: false
                        // Biometrics unchecked, or no binding: clear fingerprint data but keep the
                        // login offer. Checked while biometricEnabled is false: clear all of it.
                        // Checked with the value true or null: nothing is cleared.
                        if (binding?.rbFirstOptionBiometrics?.isChecked != true) {
                            viewModel.preferences.forgetFingerprintPreferencesExceptLoginNeedOffer(viewModel.preferences)
                        } else if (viewModel.biometricEnabled.value == false) {
                            viewModel.preferences.forgetFingerprintPreferences(viewModel.preferences)
                        }
                        // The fourth argument is always false from this screen.
                        viewModel.setConfiguration(language, biometricChecked, analyticsChecked,
                            false, binding?.rbFirstOptionAnalytic?.isChecked ?: false)
                    }
                }
            }
            4 -> {
                (target as PersonalInformationFragment).let {
                    // From Android 11 (API 30) the picker launches directly for any image type;
                    // older versions go through the permission request instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        it.pickImageLauncher.launch("image/*")
                    } else {
                        it.managePermissions.requestPermissions()
                    }
                }
            }
            3 -> {
                (target as LanguageActivity).let {
                    // Same mapping as the settings branch: first option checked means "ca_ES",
                    // otherwise "es_ES".
                    var language = "es_ES"
                    if ((it.binding as ActivityLanguageBinding).rbFirstOption.isChecked) {
                        language = "ca_ES"
                    }
                    // The choice is stored before updateLocale and before RegisterActivity starts,
                    // and finish removes this screen so Back does not return to it.
                    it.viewModel.encryptedPreferences.set("sharedPreferencesKeyDefaultLanguageSelected", language)
                    it.updateLocale()
                    it.startActivity(Intent(it, RegisterActivity::class.java))
                    it.finish()
                }
            }
            2 -> {
                (target as TermsDialogFragment).let {
                    it.listener?.onDecline()
                    it.dismiss()
                }
            }
            1 -> {
                (target as ErrorDialogFragment).let {
                    it.listener?.onAction()
                    it.dismiss()
                    // The retry listener is cleared after dismissal, and the close callback runs
                    // at most once because it is nulled right after being invoked.
                    it.retryListener = null
                    it.closeListener?.let { close ->
                        close.invoke()
                        it.closeListener = null
                    }
                }
            }
            else -> {
                (target as DelegationsFragment).let {
                    (it.activity as BaseActivity<*, *>).hideKeyboard()
                    // A null binding or empty search text takes the else branch, which restores
                    // both full lists.
                    if (it.binding?.etSearch?.text?.isNotEmpty() == true) {
                        // Both lists are filtered with the same text, each into its own adapter.
                        DelegationsFragment.filterDelegations(it.binding?.etSearch?.text.toString(),
                            it.otherDelegations, it.otherDelegationsAdapter)
                        DelegationsFragment.filterDelegations(it.binding?.etSearch?.text.toString(),
                            it.subscribedDelegations, it.delegationsSubscribedAdapter)
                    } else {
                        it.delegationsSubscribedAdapter.apply {
                            items = it.subscribedDelegations
                            // notifyDataSetChanged redraws every row after the full list is put
                            // back.
                            notifyDataSetChanged()
                        }
                        it.otherDelegationsAdapter.apply {
                            items = it.otherDelegations
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
}
