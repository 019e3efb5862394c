/*
 * Shows the profile screen as a scrollable tab strip over a ViewPager2 with three pages: personal
 * data, contact data and a web page. The work is spread over the base class hooks: initViewModel
 * builds the view binding, setupToolbar creates the ProfileViewModel, initViews subscribes to its
 * loading, error and result LiveData, and setupListeners fills the pager and links it to the tabs.
 * The binding and the view model have to exist before initViews and setupListeners use them.
 */
package profile

import messages.MessagePair
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.dashboard.web.WebViewFragment
import app.profile.ContactInformationFragment
import app.ui.base.BaseFragment
import errors.ErrorModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.ui.main.MainActivity
import factory.ViewModelFactoryProvider
import kotlin.jvm.internal.FunctionAdapter
import es.telsania.voluntariado.android.databinding.FragmentProfileBinding
import androidx.viewbinding.ViewBindings

class ProfileFragment : BaseFragment<FragmentProfileBinding, ProfileViewModel>() {

    private lateinit var pagerAdapter: ProfilePagerAdapter

    /**
     * Passed to the adapter; it matches the three fragments and the three tab titles added in
     * setupListeners.
     */
    private val pageCount = 3

    companion object {
        const val FIRST_TAB = 0
    }

    override fun initBinding(inflater: LayoutInflater) {
    }

    override fun initViewModel() {
        // Inflated with no parent; tvConfigurationTitle and view_separator are only checked for
        // presence and aren't kept in the binding.
        val root = layoutInflater.inflate(R.layout.fragment_profile, null, false)
        // Each required child view is checked in turn; the first missing one is reported
        var missingId = R.id.tabs
        val tabs = ViewBindings.findChildViewById(root, R.id.tabs) as TabLayout?
        if (tabs != null) {
            // missingId is moved forward before each lookup, so on failure it names the view that
            // wasn't found.
            missingId = R.id.tvConfigurationTitle
            if ((ViewBindings.findChildViewById(root, R.id.tvConfigurationTitle) as TextView?) != null) {
                missingId = R.id.view_separator
                if (ViewBindings.findChildViewById<View>(root, R.id.view_separator) != null) {
                    missingId = R.id.vp_profile
                    val viewPager = ViewBindings.findChildViewById(root, R.id.vp_profile) as ViewPager2?
                    if (viewPager != null) {
                        binding = FragmentProfileBinding(
                            root as FrameLayout,
                            tabs,
                            viewPager
                        )
                        return
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResumeHook() {}

    /**
     * Wraps a lambda as a LiveData Observer; equality and hash go by the wrapped function, so two
     * wrappers of the same lambda count as one observer, for example in removeObserver.
     */
    private class FunctionObserver<T>(private val function: (T) -> Unit) :
        Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function
        override fun onChanged(t: T) {
            function.invoke(t)
        }

        override fun equals(other: Any?): Boolean =
            if (other is Observer<*> && other is FunctionAdapter) {
                function == other.functionDelegate
            } else {
                false
            }

        override fun hashCode(): Int = function.hashCode()
    }

    override fun initViews() {
        // Observers are bound to the view lifecycle, so they stop with the view; null values are
        // skipped.
        viewModel.loadingState.observe(viewLifecycleOwner, FunctionObserver { value: Boolean? ->
            if (value != null) {
                showLoading(value)
            }
        })
        viewModel.errorState.observe(viewLifecycleOwner, FunctionObserver { error: ErrorModel? ->
            if (error != null) {
                showError(error)
            }
        })
        // Any non-null message opens the information dialog; its content isn't read here.
        viewModel.resultState.observe(viewLifecycleOwner, FunctionObserver { message: MessagePair? ->
            if (message != null) {
                (activity as MainActivity).showInformationDialog()
            }
        })
    }

    override fun setupToolbar() {
        // initViews reads viewModel, so this has to have run before it.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactoryProvider.provideFactory(requireContext())
        ).get(ProfileViewModel::class.java)
    }

    override fun setupListeners(view: View) {

        // The order of fragments added here has to follow the order of tabTitles, which the
        // mediator reads by position.
        pagerAdapter = ProfilePagerAdapter(pageCount, this)

        val personalTab = app.profile2.PersonalInformationFragment()
        pagerAdapter.fragments.add(personalTab)

        val contactTab = ContactInformationFragment()
        pagerAdapter.fragments.add(contactTab)

        val privacyTab = WebViewFragment("group/voluntariado/perfilvoluntario#privacidad")

        pagerAdapter.fragments.add(privacyTab)

        val tabTitles = mutableListOf<String>(
            (activity as MainActivity).getLocalizedString(
                R.string.profile_tab_1
            ),
            (activity as MainActivity).getLocalizedString(
                R.string.profile_tab_2
            ),
            (activity as MainActivity).getLocalizedString(
                R.string.profile_tab_3
            )
        )

        // The adapter is set before the mediator is attached, since TabLayoutMediator.attach fails
        // when the ViewPager2 has no adapter.
        binding?.vp?.adapter = pagerAdapter

        binding?.let { b ->
            b.tabs.let {

                it.tabMode = TabLayout.MODE_SCROLLABLE
                val tabLayoutMediator = TabLayoutMediator(
                    it,
                    b.vp
                ) { tab, position ->
                    tab.text = tabTitles[position]
                }

                tabLayoutMediator.attach()

                // Moves the tab indicator to the pager's current page at zero offset and marks
                // that tab selected.
                it.setScrollPosition(b.vp.currentItem, 0f, true, true)
            }
        }
    }
}
