package app.ui.base

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import errors.ErrorModel
import java.util.Locale

abstract class BaseFragment<B : ViewBinding, V : ViewModel>() : Fragment() {

    var binding: B? = null
    lateinit var baseActivity: BaseActivity<*, *>
    lateinit var viewModel: V

    /**
     * Final; the host must be a BaseActivity or the cast throws.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseActivity = activity as BaseActivity<*, *>
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here and stays null until the
        // next onCreateView.
        clearBinding()
    }

    /**
     * Overrides must call super so the binding is still dropped.
     */
    open fun clearBinding() {
        binding = null
    }

    override fun onResume() {
        super.onResume()
        onResumeHook()
    }

    /**
     * Runs on every resume; unless overridden it runs resumeScreen.
     */
    open fun onResumeHook() = resumeScreen()
    open fun resumeScreen() {}
    abstract fun initBinding(inflater: LayoutInflater)

    /**
     * For fragments that build their binding without the inflater, in place of initBinding; runs
     * right after it.
     */
    open fun inflateBinding() {}

    /**
     * Runs once the views are set up, before the listeners are attached.
     */
    open fun initData() {}
    abstract fun initViews()
    abstract fun initViewModel()
    abstract fun setupToolbar()
    abstract fun setupListeners(view: View)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        updateLocale()
        initViews()
        initData()
        setupListeners(view)
    }

    private fun updateLocale() {
        val localeStr = (viewModel as BaseViewModel).getDefaultLanguage()
        val context = requireContext()
        // These are the host context's resources, so the language change reaches the whole
        // activity as well.
        val res = context.resources
        val config = res.configuration
        val locale = Locale(localeStr)
        Locale.setDefault(locale)
        val sdkInt = Build.VERSION.SDK_INT
        config.setLocale(locale)
        if (sdkInt >= Build.VERSION_CODES.N) {
            context.createConfigurationContext(config)
        }
        @Suppress("DEPRECATION")
        res.updateConfiguration(config, res.displayMetrics)
    }

    fun showError(errorModel: ErrorModel) {
        baseActivity.showError(errorModel)
    }

    fun showLoading(isLoading: Boolean) {
        baseActivity.showLoading(isLoading)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // initViewModel runs first so viewModel is ready for updateLocale; initBinding must
        // assign binding or the !! throws.
        initViewModel()
        initBinding(inflater)
        inflateBinding()
        return binding!!.root
    }
}
