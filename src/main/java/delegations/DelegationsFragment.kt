/*
 * Shows the user's subscribed territories and the remaining ones in two lists, and tapping a
 * territory moves it from one list to the other. The model is created in setupToolbar and the
 * binding in initViewModel. Each state emission rebuilds both full lists and the adapters that
 * wrap them. A search can swap filtered copies into the adapters, and SearchTextWatcher puts the
 * full lists back once the field is emptied. When the binding is cleared, the subscribed list is
 * saved and handed to the parent fragment.
 */
package delegations

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ClickRouter
import app.listeners.SettingsClickListener
import app.profile2.PersonalInformationFragment
import app.ui.base.BaseFragment
import territories.Territory
import es.telsania.voluntariado.android.ui.main.MainActivity
import factory.ViewModelFactoryProvider
import es.telsania.voluntariado.android.databinding.DelegationsBinding

class DelegationsFragment(private val parentFragment: Fragment? = null) : BaseFragment<DelegationsBinding, DelegationsViewModel>(), DelegationClickListener {

    // List of territories
    val otherDelegations = ArrayList<Territory>()
    /**
     * The full subscribed list, which is kept even while a search shows a filtered copy;
     * pushSubscribedToParent saves this list, not the adapter's items.
     */
    val subscribedDelegations = ArrayList<Territory>()
    /**
     * Both adapters are assigned only inside the state observer; toggleSubscription and
     * SearchTextWatcher use them without checking that they are initialized.
     */
    lateinit var otherDelegationsAdapter: DelegationsAdapter

    lateinit var delegationsSubscribedAdapter: DelegationsAdapter

    companion object {
        const val UNSET_STATE = 0

        /**
         * Fills the adapter with the territories from list whose name contains the query, ignoring
         * case; list itself is left untouched. An empty query matches every name.
         */
        fun filterDelegations(
            query: String,
            list: ArrayList<Territory>,
            delegationsAdapter: DelegationsAdapter
        ) {
            val filteredList = ArrayList<Territory>()
            list.forEach {
                val upperName = it.name.uppercase()
                val upperQuery = query.uppercase()

                // For example, query "nor" becomes "NOR", which is found in "NORTE", so a
                // territory named "Norte" is kept.
                if (upperName.contains(upperQuery)) {
                    filteredList.add(it)
                }
            }

            delegationsAdapter.updateItems(filteredList)
        }
    }

    /**
     * The selected flag decides the direction: a selected territory goes back to the other list
     * and an unselected one joins the subscribed list. Removal from a list matches by equality.
     */
    override fun toggleSubscription(territory: Territory) {

        if (territory.selected == true) {
            territory.selected = false
            otherDelegationsAdapter.items.add(territory)
            otherDelegationsAdapter.notifyDataSetChanged()
            delegationsSubscribedAdapter.items.remove(territory)
            delegationsSubscribedAdapter.notifyDataSetChanged()
        } else {
            territory.selected = true
            otherDelegationsAdapter.items.remove(territory)
            otherDelegationsAdapter.notifyDataSetChanged()
            delegationsSubscribedAdapter.items.add(territory)
            delegationsSubscribedAdapter.notifyDataSetChanged()
        }
        // During a search the adapters show filtered copies: the full lists take the move too.
        if (otherDelegationsAdapter.items !== otherDelegations) {
            // When the adapter holds otherDelegations itself, the move above has already changed
            // this list, so repeating it here would add the territory twice.
            if (territory.selected) otherDelegations.remove(territory) else otherDelegations.add(territory)
        }
        if (delegationsSubscribedAdapter.items !== subscribedDelegations) {
            if (territory.selected) subscribedDelegations.add(territory) else subscribedDelegations.remove(territory)
        }
    }

    override fun initBinding(inflater: LayoutInflater) {
    }

    override fun initViews() {
        viewModel.loadingState.observe(viewLifecycleOwner) {
            it?.let {
                showLoading(it)
            }
        }

        viewModel.errorState.observe(viewLifecycleOwner) {
            it?.let { error ->
                if (error.isRetryable) {
                    // Only retryable errors get a retry action, and that action logs the user out;
                    // other errors are shown without one.
                    error.retryAction = {
                        (activity as MainActivity).logout()
                    }
                }
                showError(error)
            }
        }

        viewModel.resultState.observe(viewLifecycleOwner) {
            // Any non-null result opens the activity's information dialog.
            it ?: return@observe
            (activity as MainActivity).showInformationDialog()
        }

        // Each emission rebuilds subscribedDelegations and otherDelegations from scratch: a view
        // made again gets the last state once more. Both adapters are created here, so they exist
        // only after the first state arrives.
        viewModel.state.observe(viewLifecycleOwner) { state ->

            state ?: return@observe
            subscribedDelegations.clear()
            otherDelegations.clear()

            // Subscribed territories come from the provider's stored local list, not from the
            // loaded state, and each one is marked selected.
            val localTerritories = viewModel.dataProvider.getLocalTerritories()
            val otherTerritories = state.otherTerritories

            localTerritories.forEach {
                it.selected = true
                subscribedDelegations.add(it)
            }

            // Extract the local territory's names
            val localTerritoryNames = localTerritories.map { it.name }

            // Remove from the state otherTerritories any of the localTerritoryNames present there
            val filteredTerritory = ArrayList<Territory>()
            // Matching is by name, not by object. For example, with a local "Norte" and state
            // territories "Norte" and "Sur", only "Sur" lands in otherDelegations.
            otherTerritories.filter { stateTerritory ->
                !localTerritoryNames.contains(stateTerritory.name)
            }.forEach {
                filteredTerritory.add(it)
            }

            otherDelegations.addAll(filteredTerritory)

            // The adapter wraps otherDelegations itself, so edits made through its items change
            // the full list until a search replaces them.
            otherDelegationsAdapter = DelegationsAdapter(
                otherDelegations,
                this,
                requireContext()
            )

            binding?.rvOtherDelegations?.apply {
                layoutManager = LinearLayoutManager(requireContext())

                adapter = otherDelegationsAdapter
            }

            delegationsSubscribedAdapter = DelegationsAdapter(
                subscribedDelegations,
                this,
                requireContext()
            )

            binding?.rvDelegationsSubscribed?.apply {
                layoutManager = LinearLayoutManager(requireContext())

                adapter = delegationsSubscribedAdapter
            }

            // Search button
            binding?.ivSearch?.setOnClickListener {
                SettingsClickListener(5, this).onClick(it)
            }

            // A new watcher is added on every state emission; it restores the full lists when the
            // field becomes empty.
            binding?.etSearch?.addTextChangedListener (SearchTextWatcher(this))

            binding?.btnSave?.setOnClickListener {
                ClickRouter(4, this).onClick(it)
            }
        }
    }

    override fun initViewModel() {
        // The binding is inflated here, in initViewModel.
        binding = DelegationsBinding.inflate(layoutInflater)
    }

    override fun setupToolbar() {
        // The model is scoped to this fragment through ViewModelProvider, so a view that is made
        // again reuses the model and its last posted state.
        viewModel = ViewModelProvider(this, ViewModelFactoryProvider.provideFactory(requireContext())).get(
            DelegationsViewModel::class.java)
    }

    override fun setupListeners(view: View) {
        // Loading starts from setupListeners; its result reaches the fragment through the state
        // observer.
        viewModel.loadData()
    }

    override fun clearBinding() {
        // This turns the drawer back on after onResumeHook turned it off.
        super.clearBinding()
        (activity as MainActivity).setDrawerEnabled(true)
        // Before the list has loaded there is nothing to hand back.
        if (::delegationsSubscribedAdapter.isInitialized)
            pushSubscribedToParent()
    }

    override fun onResumeHook() {
        (activity as MainActivity).setDrawerEnabled(false)
    }

    /**
     * Stores the subscribed list as the local territories. A PersonalInformationFragment parent
     * then reloads its territory list from its own provider. Any other parent gets only the stored
     * list.
     */
    fun pushSubscribedToParent() {
        // The full subscribed list is stored even when a search is active, because the field is
        // used here and not the adapter's items.
        viewModel.dataProvider.setLocalTerritories(subscribedDelegations)

        val profileFragment = parentFragment as? PersonalInformationFragment
        profileFragment?.let {
            val model = profileFragment.viewModel
            // The parent's list is read back from the parent's own model provider instead of
            // reusing subscribedDelegations.
            val newList = model.dataProvider.getLocalTerritories()
            profileFragment.territoryAdapter?.let {
                it.items = newList
                it.notifyDataSetChanged()
            }
        }
    }
}
