/*
 * Shows the password-change screen and passes its input to a ChangePasswordViewModel. It inflates
 * its layout by hand into a FragmentChangePasswordBinding, gets the view model from the shared
 * factory, and observes the view model's loading, error and result states. The save button hands
 * its click to a MainClickListener bound to this fragment. A non-null result opens a
 * PasswordDialog that cannot be cancelled, and its callback clears the activity's back stack.
 * While the screen is resumed the main activity's drawer is disabled, and it is enabled again when
 * the binding is cleared.
 */
package password

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.telsania.voluntariado.android.R
import app.dialog.PasswordDialog
import app.listeners.MainClickListener
import factory.ViewModelFactoryProvider
import app.ui.base.BaseFragment
import es.telsania.voluntariado.android.databinding.FragmentChangePasswordBinding
import es.telsania.voluntariado.android.ui.main.MainActivity

class ChangePasswordFragment : BaseFragment<FragmentChangePasswordBinding, ChangePasswordViewModel>() {

    /**
     * Turns the drawer back on after onResumeHook turned it off; the cast expects the host
     * activity to be MainActivity.
     */
    override fun clearBinding() {
        super.clearBinding()
        (activity as MainActivity).setDrawerEnabled(true)
    }

    override fun onResumeHook() {
        (activity as MainActivity).setDrawerEnabled(false)
    }

    /**
     * Left empty because the binding is built in initViewModel instead.
     */
    override fun initBinding(inflater: LayoutInflater) {}

    override fun initViewModel() {
        // The layout is inflated without a parent, and its root is cast to FrameLayout below, so a
        // root of any other type throws ClassCastException.
        layoutInflater.inflate(R.layout.fragment_change_password, null, false).let {
            // Every view of the layout is required, as in a generated view binding
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: ".plus(it.resources.getResourceName(id)))

            val btnSave = it.findViewById<Button>(R.id.btnSave) ?: throw missingView(R.id.btnSave)
            val etActualPassword = it.findViewById<TextInputEditText>(R.id.etActualPassword)
                ?: throw missingView(R.id.etActualPassword)
            val etNewPassword = it.findViewById<TextInputEditText>(R.id.etNewPassword)
                ?: throw missingView(R.id.etNewPassword)
            val etRepeatNewPassword = it.findViewById<TextInputEditText>(R.id.etRepeatNewPassword)
                ?: throw missingView(R.id.etRepeatNewPassword)
            // These layouts and the description are only checked for presence; the binding keeps
            // just the root, the button and the three edit texts.
            it.findViewById<TextInputLayout>(R.id.tilActualPassword) ?: throw missingView(R.id.tilActualPassword)
            it.findViewById<TextInputLayout>(R.id.tilNewPassword) ?: throw missingView(R.id.tilNewPassword)
            it.findViewById<TextInputLayout>(R.id.tilRepeatNewPassword) ?: throw missingView(R.id.tilRepeatNewPassword)
            it.findViewById<TextView>(R.id.tvDescription) ?: throw missingView(R.id.tvDescription)

            binding = FragmentChangePasswordBinding(
                it as FrameLayout,
                btnSave,
                etActualPassword,
                etNewPassword,
                etRepeatNewPassword
            )
        }
    }

    override fun initViews() {

        with (viewModel) {

            // Each observer skips null values, so only states that were actually set reach the UI.
            loadingState.observe(viewLifecycleOwner, {
                if (it != null) {
                    showLoading(it)
                }
            })

            errorState.observe(viewLifecycleOwner, {
                if (it != null) {
                    showError(it)
                }
            })

            resultState.observe(viewLifecycleOwner, {
                if (it != null) {
                    val mainActivity = activity as MainActivity
                    val dialog = PasswordDialog(mainActivity)

                    with (dialog) {
                        // Runs when the dialog reports back; clearing the back stack takes the
                        // user off this screen.
                        resultCallback = {
                            (this@ChangePasswordFragment.activity as MainActivity).clearBackStack()
                        }
                        // Set before the dialog is shown, so back presses and outside taps do not
                        // dismiss it.
                        isCancelable = false
                        mainActivity.showDialogFragment(this, "CONFIGURATION_PASSWORD_DIALOG_FRAGMENT")
                    }
                }
            })

        }

    }

    override fun setupToolbar() {

        // The view model is created here, and viewModel in initViews and the click listener
        // relies on it.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactoryProvider.provideFactory(
                requireContext()
            )
        )
            .get(ChangePasswordViewModel::class.java)

    }

    override fun setupListeners(view: View) {

        // Both the binding and the button are null-checked, so a click that arrives after the
        // binding is cleared does nothing.
        binding?.btnSave?.setOnClickListener {
            binding?.let { currentBinding ->
                MainClickListener(7, this@ChangePasswordFragment).onClick(it)
            }
        }

    }

}
