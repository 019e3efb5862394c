/*
 * Shows and edits the user's settings: language, app and email notifications, biometrics and
 * analytics, each as a pair of radio buttons where the first option means on (or "ca_ES" for
 * language). The view model comes from a shared factory, and the binding is built by hand from the
 * inflated layout. LiveData observers copy stored values into the radio buttons, and the Save,
 * Cancel and change-password buttons hand off to separate click-listener classes. When the view
 * model reports a saved result, the fragment drives the hosting MainActivity to refresh its
 * locale, configuration and logo. If biometrics were just switched on, it first asks for
 * confirmation in a dialog whose acceptance logs the user out.
 */
package app.listeners

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import es.telsania.voluntariado.android.databinding.FragmentConfigurationBinding
import factory.ViewModelFactoryProvider
import app.dialog.ConfigurationBiometricsDialogFragment
import app.security.TealiumHelper
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.ui.main.MainActivity
import com.tealium.dispatcher.TealiumView

/**
 * Acts as the biometrics dialog's callback so that accepting it reaches onAccept below.
 */
class ConfigurationFragment : BaseFragment<FragmentConfigurationBinding, ConfigurationViewModel>(),
    ConfigurationBiometricsDialogFragment.Callback {

    override fun initViewModel() {
        // The view model is scoped to this fragment, so every observer below shares one instance.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactoryProvider.provideFactory(requireContext())
        )[ConfigurationViewModel::class.java]
    }

    /**
     * Left empty because the binding is created in inflateBinding instead.
     */
    override fun initBinding(inflater: LayoutInflater) {}

    override fun inflateBinding() {
        // Inflated without a parent and not attached, so the fragment's host attaches the root
        // later.
        val view = layoutInflater.inflate(R.layout.fragment_configuration, null, false)
        // Every view of the layout must exist; the first missing one is reported by its resource name
        var id = R.id.btnCancel
        // Each lookup leaves the block early on null, with id still set to the view that was not
        // found; reaching the constructor means every listed view exists.
        run {
            val btnCancel = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.btnSave
            val btnSave = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.clBiometrics
            val clBiometrics = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.llButtons
            // Views that are only checked for presence are not kept in the binding.
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.rbFirstOption
            val rbFirstOption = ViewBindings.findChildViewById<RadioButton>(view, id) ?: return@run
            id = R.id.rbFirstOptionAnalytic
            val rbFirstOptionAnalytic = ViewBindings.findChildViewById<RadioButton>(view, id) ?: return@run
            id = R.id.rbFirstOptionApp
            val rbFirstOptionApp = ViewBindings.findChildViewById<RadioButton>(view, id) ?: return@run
            id = R.id.rbFirstOptionBiometrics
            val rbFirstOptionBiometrics = ViewBindings.findChildViewById<RadioButton>(view, id) ?: return@run
            id = R.id.rbFirstOptionEmail
            val rbFirstOptionEmail = ViewBindings.findChildViewById<RadioButton>(view, id) ?: return@run
            id = R.id.rbSecondOption
            val rbSecondOption = ViewBindings.findChildViewById<RadioButton>(view, id) ?: return@run
            id = R.id.rbSecondOptionAnalytic
            val rbSecondOptionAnalytic = ViewBindings.findChildViewById<RadioButton>(view, id) ?: return@run
            id = R.id.rbSecondOptionApp
            val rbSecondOptionApp = ViewBindings.findChildViewById<RadioButton>(view, id) ?: return@run
            id = R.id.rbSecondOptionBiometrics
            val rbSecondOptionBiometrics = ViewBindings.findChildViewById<RadioButton>(view, id) ?: return@run
            id = R.id.rbSecondOptionEmail
            val rbSecondOptionEmail = ViewBindings.findChildViewById<RadioButton>(view, id) ?: return@run
            id = R.id.rgAnalytic
            ViewBindings.findChildViewById<RadioGroup>(view, id) ?: return@run
            id = R.id.rgBiometrics
            ViewBindings.findChildViewById<RadioGroup>(view, id) ?: return@run
            id = R.id.rgLanguage
            ViewBindings.findChildViewById<RadioGroup>(view, id) ?: return@run
            id = R.id.rgNotificationsApp
            ViewBindings.findChildViewById<RadioGroup>(view, id) ?: return@run
            id = R.id.rgNotificationsEmail
            ViewBindings.findChildViewById<RadioGroup>(view, id) ?: return@run
            id = R.id.tvAccessDataTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvAnalyticSubTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvAnalyticTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvAnalyticsMessage
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvBiometricsSubTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvBiometricsTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvChangePassword
            val tvChangePassword = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvConfigurationTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvLanguageTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvNotificationsSubTitleApp
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvNotificationsSubTitleEmail
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvNotificationsTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.view_separator
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The root is cast to ConstraintLayout, so a layout with another root type fails here
            // with a ClassCastException.
            binding = FragmentConfigurationBinding(
                view as ConstraintLayout,
                btnCancel,
                btnSave,
                clBiometrics,
                rbFirstOption,
                rbFirstOptionAnalytic,
                rbFirstOptionApp,
                rbFirstOptionBiometrics,
                rbFirstOptionEmail,
                rbSecondOption,
                rbSecondOptionAnalytic,
                rbSecondOptionApp,
                rbSecondOptionBiometrics,
                rbSecondOptionEmail,
                tvChangePassword
            )
            // Returning here skips the error below, which only runs after an early exit from the
            // block.
            return
        }
        // id names the failed lookup; for example, if rbFirstOptionApp is missing, the message
        // carries that view's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {

        // Null loading or error values are ignored rather than clearing the indicator.
        viewModel.loadingState.observe(viewLifecycleOwner,
            Observer { isLoading -> isLoading?.let { showLoading(it) } })
        viewModel.errorState.observe(viewLifecycleOwner,
            Observer { errorLiveData -> errorLiveData?.let { showError(it) } })

        // Only these two codes select a button; any other language value leaves the radio buttons
        // as they were.
        viewModel.language.observe(viewLifecycleOwner, Observer { language ->
            when (language) {
                "ca_ES" -> binding?.rbFirstOption?.isChecked = true
                "es_ES" -> binding?.rbSecondOption?.isChecked = true
            }
        })

        // pair carries the push and email flags; a null configuration changes nothing on screen.
        viewModel.configuration.observe(viewLifecycleOwner, Observer { pair ->

            if (pair != null) {
                if (pair.push) {
                    binding?.rbFirstOptionApp?.isChecked = true
                } else {
                    binding?.rbSecondOptionApp?.isChecked = true
                }

                if (pair.email) {
                    binding?.rbFirstOptionEmail?.isChecked = true
                } else {
                    binding?.rbSecondOptionEmail?.isChecked = true
                }
            }

        })

        // Biometrics and analytics map true to the first option and false to the second, like the
        // notification pairs.
        viewModel.biometricEnabled.observe(viewLifecycleOwner, Observer { isBiometric ->
            if (isBiometric) {
                binding?.rbFirstOptionBiometrics?.isChecked = true
            } else {
                binding?.rbSecondOptionBiometrics?.isChecked = true
            }
        })

        viewModel.analyticsEnabled.observe(viewLifecycleOwner, Observer { isAnalytics ->
            if (isAnalytics) {
                binding?.rbFirstOptionAnalytic?.isChecked = true
            } else {
                binding?.rbSecondOptionAnalytic?.isChecked = true
            }
        })

        // Fires after the view model reports a saved result; change is null-checked before the
        // information dialog is shown.
        viewModel.resultState.observe(viewLifecycleOwner, Observer { change ->
            // Turning biometrics on for the first time needs a confirmation dialog
            if (binding?.rbFirstOptionBiometrics?.isChecked == true && viewModel.biometricEnabled.value == false) {
                // Shown only when the user picked biometrics on while the stored value is still
                // false; a later true value does not show it again.
                val configurationBiometricsDialogFragment =
                    ConfigurationBiometricsDialogFragment(activity as BaseActivity<*, *>)
                // Accepting the dialog calls onAccept on this fragment.
                configurationBiometricsDialogFragment.listener = this
                (activity as MainActivity).showDialogFragment(
                    configurationBiometricsDialogFragment,
                    CONFIGURATION_BIOMETRICS_DIALOG_FRAGMENT_TAG
                )
                (activity as? MainActivity)?.let { activity ->
                    activity.updateLocale()
                    // Locale, configuration and logo are refreshed in both branches so the
                    // activity reflects the saved settings.
                    activity.viewModel.reloadConfiguration(activity)
                    activity.updateLogoImage()
                }
            } else {
                (activity as? MainActivity)?.let { activity ->
                    activity.updateLocale()
                    activity.viewModel.reloadConfiguration(activity)
                    activity.updateLogoImage()
                    // The information dialog appears only for a non-null result, and
                    // showConfiguration runs either way in this branch.
                    if (change != null) activity.showInformationDialog()
                    activity.showConfiguration()
                }
            }
        })
    }

    override fun setupToolbar() {}

    override fun setupListeners(view: View) {
        // Starts loading stored values; they reach the radio buttons through the observers
        // registered in initViews, and LiveData hands the latest value to any observer added
        // later.
        viewModel.loadData()

        // The biometrics section is made visible only when this stored flag is true; otherwise its
        // visibility is left as the layout sets it.
        val biometricCapability = viewModel.preferences.getBoolean(
            "sharedPreferencesKeyBiometricCanAuthenticateStrong", false
        )
        if (biometricCapability) {
            binding?.clBiometrics?.setVisibility(View.VISIBLE)
        }
        binding?.btnCancel?.setOnClickListener {
            // Cancel is handled by MainClickListener with case 0 and this fragment.
            MainClickListener(0, this@ConfigurationFragment).onClick(it)
        }

        // SettingsClickListener case 0 reads each pair as true when its first option is checked;
        // for language, true means "ca_ES" under the mapping in initViews.
        binding?.btnSave?.setOnClickListener {
            // Saving reads the checked radio buttons through SettingsClickListener rather than in
            // this fragment.
            SettingsClickListener(0, this@ConfigurationFragment).onClick(it)
        }

        binding?.tvChangePassword?.setOnClickListener {
            // The change-password link is routed through ClickRouter with case 0.
            ClickRouter(0, this@ConfigurationFragment).onClick(it)
        }
    }

    override fun resumeScreen() {
        super.resumeScreen()

        // Page-view attributes for analytics; only the language is read at run time, from the view
        // model.
        val data = mapOf(
            "page_name" to "voluntariado:configuracion",
            "page_section" to "voluntariado",
            "page_category" to "configuracion",
            "client_type" to "logueado",
            "page_language" to viewModel.getDefaultLanguage(),
        )
        Log.i("Tealium Helper", "trackView: " + "voluntariado:configuracion")
        val view = TealiumView("voluntariado:configuracion", data)
        // Runs on every resume, so each return to this screen is tracked as a new page view.
        TealiumHelper.tealium.track(view)
    }

    companion object {
        /**
         * Tag under which MainActivity shows the biometrics confirmation dialog.
         */
        private const val CONFIGURATION_BIOMETRICS_DIALOG_FRAGMENT_TAG = "CONFIGURATION_BIOMETRICS_DIALOG_FRAGMENT"
    }

    /**
     * Called when the biometrics dialog is accepted; the session ends through the base activity's
     * logout.
     */
    override fun onAccept() {

        baseActivity.logout()

    }
}
