/*
 * Shows a navigation document's paged items in a vertical list or two-column grid, with
 * pull-to-refresh, an optional search field and an optional filters screen. The view model is
 * built from the fragment's navDoc and holds the search text, the filter state, the refresh and
 * invalidation signals and a UI state that carries paging data. The fragment passes user input to
 * the view model and draws what it emits. Paging data goes into the adapter, and the adapter's
 * refresh load state decides whether the list or the no-data title is shown. Tapping an item runs
 * the document's tap event specs with that item's raw data.
 */
package com.prirero.android.fragments.paginatedlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.databinding.FragmentPaginatedListNavBinding
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.android.fragments.contrastModeHelper
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.SearchEvent
import com.prirero.sisii16.R
import shared.EventTracker as EventSink
import o.MenuItemHelper
import o.NavDocAdapter as PaginatedListAdapter
import common.PaginatedListViewModel
import o.DeviceUtils
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Infinite scrolled list view
 */
class PaginatedListNavFrg : NavFrg<DecoratedNavDoc>(R.layout.fragment_paginated_list_nav) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so reading binding outside that span
     * throws.
     */
    private var _binding: FragmentPaginatedListNavBinding? = null
    val binding get() = _binding!!

    /**
     * Fragment-scoped and built with navDoc, so the search and filter state survive when the view
     * is destroyed and recreated.
     */
    private val viewModel: PaginatedListViewModel by viewModels {
        PaginatedListViewModel.Factory(navDoc)
    }

    /**
     * Created on first use in onViewCreated and kept for the fragment's lifetime, so a recreated
     * view reuses the same adapter.
     */
    private val paginatedListAdapter: PaginatedListAdapter by lazy {
        PaginatedListAdapter(navDoc).apply {
            // A tap that delivers null item info is ignored.
            itemClickListener = PaginatedListAdapter.ItemClickListener { itemInfo ->
                itemInfo?.let { executeEvents(navDoc.navEventSpecs, NavEvent.NavEventType.Tap, it.rawData) }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Search and filters are set up only when inflateMenu returns a menu; search uses that
        // returned menu, while filters and theming use the menu passed in.
        inflateMenu(R.menu.menu_nav_list)?.let {
            initSearchMenu(it)
            initFiltersMenu(menu)
            Themer.applyMenu(menu, ContrastModeColor.Primary)
        }
    }

    private fun initSearchMenu(menu: Menu) {
        val searchItem = menu.findItem(R.id.menu_search)
        // The item is hidden and left unconfigured when the document does not enable search.
        if (!shouldDisplaySearch()) {
            searchItem?.isVisible = false
            return
        }

        val searchView = MenuItemHelper.getActionView(searchItem) as? SearchView
        searchView?.let { search ->
            Themer.applySearchView(search, ContrastModeColor.Primary)
            // A non-empty stored query re-expands the search view after the menu is rebuilt; the
            // query listener is attached only further down, so submitting here does not call
            // updateSearch again.
            if (viewModel.searchQuery.value.isNotEmpty()) {
                search.setQuery(viewModel.searchQuery.value, true)
                search.isIconified = false
                search.clearFocus()
            }

            // Gaining focus records a search event if the tracker accepts it; losing focus with
            // empty text collapses the view back to its icon.
            search.setOnQueryTextFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val eventSink = EventSink.getInstance()
                    val event: Event = SearchEvent(false)
                    if (EventSink.shouldTrack(event)) {
                        eventSink.track(event)
                    }
                } else {
                    if (search.query.isEmpty()) {
                        search.onActionViewCollapsed()
                    }
                }
            }

            search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    viewModel.updateSearch(query)
                    DeviceUtils.hideSoftKeyboard(activity)
                    search.clearFocus()
                    return true
                }

                // Every keystroke already updates the search, so a submit only adds hiding the
                // keyboard and dropping focus.
                override fun onQueryTextChange(newText: String): Boolean {
                    viewModel.updateSearch(newText)
                    return true
                }
            })
        }
    }

    private fun initFiltersMenu(menu: Menu) {
        val filtersItem = menu.findItem(R.id.menu_filtering_trigger)
        addFiltersMenu(filtersItem)
    }

    private fun addFiltersMenu(filtersMenuItem: MenuItem?) {
        // A missing menu item stops setup here.
        filtersMenuItem ?: return

        val shouldAddFilterMenu = shouldAddFilterMenu()

        if (!shouldAddFilterMenu) {
            filtersMenuItem.isVisible = false
            return
        }

        val selectedFilters = viewModel.filterState.value.selectedFilters
        // The selected icon appears when at least one filter entry has a non-null, non-empty
        // value; for example, values of null and empty give the unselected icon. The icon reflects
        // the state at the moment the menu is created.
        val filtersEnabled = selectedFilters.values.any { it.isNullOrEmpty().not() }
        val icon = if (filtersEnabled) R.drawable.ic_filter_selected else R.drawable.ic_filter_unselected
        filtersMenuItem.setIcon(icon)
        Themer.applyMenuItem(filtersMenuItem, ContrastModeColor.Primary)
        filtersMenuItem.setOnMenuItemClickListener {
            showFilterFragment()
            true
        }
    }

    private fun shouldAddFilterMenu(): Boolean {
        val remoteDsFilters = navDoc.remoteDsFilters
        val filters = remoteDsFilters?.get("filters") as? List<*>
        // The filters item needs a non-empty list under "filters" and a non-null document id; a
        // missing map, a missing key or a non-list value hides it.
        return !(filters.isNullOrEmpty() || navDoc.id == null)
    }

    private fun shouldDisplaySearch(): Boolean {
        // Only a Boolean true under "search" enables search; a missing key or any other type
        // counts as false.
        return navDoc.remoteDsFilters?.get("search") as? Boolean ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPaginatedListNavBinding.bind(view)

        themeUIForContrastMode(binding)

        // A pull emits on both flows; tryEmit does not suspend.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshEvents.tryEmit(true)
            viewModel.invalidateEvents.tryEmit(Unit)
        }

        binding.list.adapter = paginatedListAdapter
        binding.list.addOnScrollListener(scrollListener)

        // The grid layout always has two columns.
        binding.list.layoutManager = if (navDoc.useGridLayout()) {
            GridLayoutManager(binding.list.context, 2, RecyclerView.VERTICAL, false)
        } else {
            LinearLayoutManager(binding.list.context, RecyclerView.VERTICAL, false)
        }

        // Each invalidation makes the adapter reload its paging data from the start; collection
        // runs only while the view is started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.invalidations
                .collect {
                    invalidateDataSource()
                }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.refreshing.collect {
                binding.refreshLayout.isRefreshing = it
            }
        }

        // collectLatest cancels the previous block when a new state arrives, so a newer state's
        // paging data replaces one still being submitted. This collector uses launch rather than
        // launchWhenStarted.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collectLatest { state ->
                binding.loadingProgressBar.isVisible = state.isLoading
                state.pagingData?.let { paginatedListAdapter.submitData(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Only the refresh load state is observed, and repeats are dropped, so append loads
            // never toggle the empty state.
            paginatedListAdapter.loadStateFlow
                .map { loadState -> loadState.refresh }
                .distinctUntilChanged()
                .collectLatest { loadState -> handleLoadState(loadState) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter and listener are detached before the binding is cleared, because both steps
        // read it.
        binding.list.adapter = null
        binding.list.removeOnScrollListener(scrollListener)
        _binding = null
    }

    private fun handleLoadState(loadState: LoadState) {
        // An error hides the list and shows the no-data title; Loading and NotLoading do the
        // reverse.
        val isListVisible = loadState !is LoadState.Error
        val isNoDataVisible = loadState is LoadState.Error

        binding.list.isVisible = isListVisible
        binding.noDataLayout.noDataTitle.isVisible = isNoDataVisible

        // Empty state handling
        if (loadState is LoadState.Error) {
            with(binding.noDataLayout) {
                noDataTitle.text =
                    when (loadState.error) {
                        // Either no-results error picks the no-results title; any other error, for
                        // example a load failure, picks the no-contents title.
                        PaginatedListError.NoResultsForSearchQuery, PaginatedListError.NoResultsForFilters -> {
                            trHelper.translate("list_nav.noresults.title")
                        }

                        else -> {
                            trHelper.translate("list_nav.nocontents.title")
                        }
                    }
            }
        }
    }

    override fun providesOptionsMenu() = true

    private fun showFilterFragment() {
        val bundle = RemoteFiltersFragment.bundleFromNavDoc(navDoc)
        findNavController().navigate(R.id.to_fragment_remote_filter, bundle)
    }

    internal fun invalidateDataSource() {
        paginatedListAdapter.refresh()
    }

    /**
     * Image loading is paused while dragging and resumed when the list is idle; settling leaves it
     * as it was.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Image requests are paused while the list is dragged and resumed once it is idle
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    Glide.with(requireContext()).resumeRequests()
                }

                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    Glide.with(requireContext()).pauseRequests()
                }
            }
        }
    }

    private fun themeUIForContrastMode(binding: FragmentPaginatedListNavBinding) {
        // Recoloring applies only when the contrast appearance is not Default; otherwise the
        // layout's own colors stay.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            Themer.applyViewBackground(binding.list, NullNode.getInstance(), ContrastModeColor.Background4)
            Themer.applyTextStyle("", binding.noDataLayout.noDataTitle, NullNode.getInstance(), ContrastModeColor.Foreground1)
        }
    }

    companion object {
        /**
         * Builds the arguments bundle that stores the navDoc under "nav_doc".
         */
        @JvmStatic
        fun bundleFromNavDoc(navDoc: NavDoc) = bundleOf("nav_doc" to navDoc)
    }
}
