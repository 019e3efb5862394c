package app.ui.base

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.model.ErrorModel
import java.util.Locale

abstract class BaseFragment<B : ViewBinding, V : ViewModel>() : Fragment() {

    var binding: B? = null
    lateinit var baseActivity: BaseActivity<*, *>
    lateinit var myViewModel: V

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
        binding = null
    }

    override fun onResume() {
        super.onResume()
        onResumeHook()
    }

    abstract fun onResumeHook()
    abstract fun initBinding(inflater: LayoutInflater)
    abstract fun initViews()
    abstract fun initViewModel()
    abstract fun setupToolbar()
    abstract fun setupListeners(view: View)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        updateLocale()
        initViews()
        setupListeners(view)
    }

    private fun updateLocale() {
        val localeStr = (myViewModel as BaseViewModel).getDefaultLanguage()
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
        // initViewModel runs first so myViewModel is ready for updateLocale; initBinding must
        // assign binding or the !! throws.
        initViewModel()
        initBinding(inflater)
        return binding!!.root
    }
}
