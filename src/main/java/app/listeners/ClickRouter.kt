package app.listeners

import android.util.Log
import android.view.View
import androidx.biometric.BiometricManager
import app.dialog.ConfigurationBiometricsDialogFragment
import app.dialog.DownloadDialog
import app.security.TealiumHelper
import delegations.DelegationsFragment
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.ui.login.LoginActivity
import es.telsania.voluntariado.android.ui.main.MainActivity
import password.ChangePasswordFragment

/**
 * Click listener shared by several screens: [kind] selects the action and
 * [target] is the screen that owns the clicked view.
 */
class ClickRouter(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * The clicked view is ignored and only kind picks the action; each branch casts target with a
     * plain cast, so a target of the wrong type throws ClassCastException.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val f = target as ConfigurationFragment
                // The non-null cast throws if the fragment is no longer attached to an activity or
                // that activity is not a MainActivity.
                val activity = f.activity as MainActivity
                activity.hideKeyboard()
                // The new fragment is stored on the activity before the transaction, so the
                // activity already refers to the change-password screen when the replace runs.
                activity.fragment = ChangePasswordFragment()
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.container, activity.fragment, "change_password")
                // Add the transaction to the back stack under the same tag
                if (!transaction.isAddToBackStackAllowed) {
                    throw IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.")
                }
                // Using the same tag as the replace lets Back pop this entry and return to the
                // configuration screen.
                transaction.addToBackStack("change_password")
                transaction.commit()
            }

            1 -> {
                val f = target as ConfigurationBiometricsDialogFragment
                // The listener is optional, but the dialog is dismissed whether or not one is set.
                f.listener?.onAccept()
                f.dismiss()
            }

            2 -> {
                val f = target as DownloadDialog
                f.confirmListener?.onDownloadConfirmed(f.filename, f.url, f.userAgent, f.mimetype)
                f.dismiss()
            }

            3 -> {
                val f = target as LoginActivity
                val data = mapOf(
                    "page_name" to "voluntariado:login",
                    "page_section" to "voluntariado",
                    "page_category" to "login",
                    "event_category" to "iniciar sesion",
                    "event_action" to "clic en boton",
                    "event_label" to "acceder",
                    "client_type" to "invitado",
                    "page_language" to f.viewModel.defaultLanguage
                )
                Log.i("Tealium Helper", "trackView: " + "voluntariado:login")
                val trackedView = com.tealium.dispatcher.TealiumEvent("voluntariado:login", data)
                // The analytics event is sent before the login starts, so it is recorded whatever
                // the login outcome.
                TealiumHelper.tealium.track(trackedView)

                // The biometric capability is checked again unless both stored flags are true; for
                // example, login enabled but strong authentication false still triggers the check.
                if (!f.viewModel.encryptedPreferences.getBoolean("sharedPreferencesKeyBiometricLoginEnabled", false) || !f.viewModel.encryptedPreferences.getBoolean("sharedPreferencesKeyBiometricCanAuthenticateStrong", false)) {
                    f.viewModel.saveBiometricCapability(BiometricManager.from(f).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG))
                }
                // The email and password are passed exactly as typed, with no trimming here.
                f.viewModel.doLogin(
                    f.binding.etEmail.text.toString(),
                    f.binding.etPassword.text.toString()
                )
            }

            else -> {
                // Every kind other than 0 to 3 lands here, including negative values.
                val f = target as DelegationsFragment
                f.pushSubscribedToParent()
                (f.activity as? MainActivity)?.clearBackStack()
            }
        }
    }
}
