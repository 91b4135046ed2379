/*
 * Shows a list screen built from a navigation document. The document's source loader emits rows as
 * a flow, which becomes LiveData; the observer inflates the rows on the IO dispatcher and replaces
 * the contents of the ListNavView adapter. The `baseRowInfos` mirror and the filter choices are
 * rebuilt at the same time. The options menu holds either a search item, whose queries go to the
 * view's search, or, when search is hidden, a strip of header tags that filter the list by
 * section. Swipe handling, pull-to-refresh and app-reload broadcasts act on the same view and
 * loader, and the current query survives recreation through the saved state.
 */
package com.prirero.android.fragments

import android.content.res.Resources
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.adapters.listviews.FilteringFinishedListener
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import com.prirero.android.cardblock.elements.tag.TagView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.ds.sourceLoader
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.SearchEvent
import com.prirero.sisii16.R
import shared.EventTracker as AnalyticsTracker
import o.DeviceUtils as KeyboardUtils
import common.ListNavView
import common.RowInfoInflater
import common.SwipeItemTouchHelper
import o.TranslationProvider
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch

class ListNavFragment : FilterableNavFragment<DecoratedNavDoc, ListNavView>(),
                        FilteringFinishedListener {
    /**
     * Mirror of the rows now in the adapter. It is null until the first non-empty batch arrives,
     * and `onCreateView` uses it to decide whether to start a fresh load or reuse earlier data.
     */
    private var baseRowInfos: MutableList<BaseRowInfo>? = null
    /**
     * Assigned inside the loading coroutine once the loader's flow is converted, so `onCreateView`
     * checks `isInitialized` before reusing it.
     */
    private lateinit var listLiveData: LiveData<List<Map<String, Any>>>
    private var searchMenuItem: MenuItem? = null
    /**
     * Starts empty and is then replaced in `onCreate`. It can become null when a saved bundle has
     * no "search_query" key, because `onSaveInstanceState` stores only non-empty queries.
     */
    private var searchQuery: String? = ""
    private var searchView: SearchView? = null

    /**
     * Built once per fragment. It is attached to the current recycler in `onCreateView` and
     * detached in `onDestroyView`, so it outlives each view.
     */
    private val itemTouchHelper: SwipeItemTouchHelper =
        SwipeItemTouchHelper(ListNavSwipeCallback(this))

    /**
     * Rebinds the swiped row and clears its swipe state so the row slides back; `navView` must be
     * non-null when this runs.
     */
    val resetPosition: (RecyclerView.ViewHolder) -> Unit = { vh ->
        navView!!.getAdapter().notifyItemChanged(vh.absoluteAdapterPosition)
        itemTouchHelper.resetSwipe(vh)
    }

    private var headerFilterLayout: LinearLayout? = null
    private var headerFiltersContainer: LinearLayout? = null
    /**
     * The tag currently highlighted in the header strip; its text is the section the list is
     * filtered by.
     */
    private var selectedHeaderFilter: TagView? = null
    /**
     * Assigned only on the fresh-load path of `onCreateView`, which is why the refresh listener
     * checks `isInitialized`.
     */
    private lateinit var sourceLoader: SourceLoader

    /**
     * Used by the loader flow's `catch`. The trailing `Unit` makes the lambda return `Unit`
     * whether or not a recycler existed for the snackbar.
     */
    val onASError: () -> Unit = {
        navView?.getViews()?.recyclerView?.let { recycler ->
            Snackbar.make(
                recycler, getTrHelper().translate("general.network_error"), Snackbar.LENGTH_SHORT
            ).show()
        }
        Unit
    }

    /**
     * Yields true exactly once through `getAndSet(false)`, so only the first processed batch is
     * passed on as a first load to the filter-choice builder.
     */
    private val firstLoad = AtomicBoolean(true)

    /**
     * An empty list clears the view at once. A non-empty list is inflated in a coroutine, where
     * `catch {}` ends the flow quietly on an error and `toList` keeps the rows emitted before it.
     */
    private val sourceObserver = Observer<List<Map<String, Any>>> { list ->
        if (list.isNotEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch {
                val rowInfos = RowInfoInflater(navDoc, list).inflate(Dispatchers.IO)
                    .catch { }
                    .toList()
                val listNavView = navView
                // Both the mirror and the adapter are emptied first, so each emission replaces the
                // list instead of appending to it.
                baseRowInfos?.clear()
                navView!!.getAdapter().clear()
                // The flag is consumed here even when every row failed to inflate and nothing is
                // added.
                addListSourceItems(rowInfos, firstLoad.getAndSet(false))
                onDsLoadFinished()
                navView!!.onSourceLoaded()
                // Checked after adding, so a non-empty source whose rows all failed to inflate
                // still shows the empty view.
                if (baseRowInfos.orEmpty().isEmpty()) {
                    listNavView.showEmptyView()
                } else {
                    listNavView.hideEmptyView()
                }
            }
        } else {
            navView!!.clearItems()
            navView!!.showEmptyView()
        }
        // Runs synchronously, so the refresh spinner stops before the coroutine for a non-empty
        // list has finished filling the adapter.
        navView!!.getViews().swipeRefreshLayout.isRefreshing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored query takes precedence over the document's initial search term.
        searchQuery = if (savedInstanceState != null) {
            savedInstanceState.getString("search_query")
        } else {
            navDoc.searchTerm
        }
    }

    override fun setNavMenu() {
        super.setNavMenu()
        // When no menu is returned, neither search nor filters are set up.
        val menu = inflateMenu(R.menu.menu_list)
        if (menu != null) {
            initSearchMenu(menu)
            initFiltersMenu(menu)
            Themer.applyMenu(menu, ContrastModeColor.Primary)
        }
    }

    /**
     * Hides the item when search is not wanted. When search is wanted but the menu has no search
     * item, it returns without creating a search view.
     */
    private fun initSearchMenu(menu: Menu) {
        val shouldDisplaySearch = shouldDisplaySearch()
        searchMenuItem = menu.findItem(R.id.menu_search)
        if (!shouldDisplaySearch && searchMenuItem != null) {
            searchMenuItem!!.isVisible = false
        }
        if (shouldDisplaySearch) {
            if (searchMenuItem == null) {
                return
            }
            searchMenuItem!!.title = getTrHelper().translate("general.search")
            initSearchView()
        }
    }

    private fun initSearchView() {
        searchView = MenuItemCompat.getActionView(searchMenuItem) as SearchView
        // Caps the width at 200 dp converted with the system density; at density 2.0 this gives
        // 400 px.
        searchView!!.maxWidth =
            (Resources.getSystem().displayMetrics.density * 200.0f).toInt()
        Themer.applySearchView(searchView, ContrastModeColor.Primary)
        searchView!!.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_FILTER
        // Listeners go on before the restored query is shown, so the `setQuery` call in
        // `showSearchTextIfNecessary` reaches them and filters the list.
        addSearchViewListeners()
        initSearchQueryEventually()
        showSearchTextIfNecessary()
    }

    private fun initFiltersMenu(menu: Menu) {
        addFiltersMenu(menu.findItem(R.id.menu_filtering_trigger))
    }

    fun shouldShowHeaderFilters(): Boolean {
        // Search and header filters are exclusive: tags appear only when search is hidden and the
        // document enables them.
        return !shouldDisplaySearch() && navDoc.showHeaderFilter()
    }

    fun hideHeaderFilters() {
        headerFiltersContainer!!.visibility = View.GONE
    }

    fun showHeaderFilters() {
        headerFiltersContainer!!.visibility = View.VISIBLE
    }

    /**
     * `views` is a lazy sequence over the layout's live children, so each `contains` call also
     * sees tags added earlier in this loop. A section named twice in the input is therefore added
     * only once.
     */
    fun addHeaderFilters(headerFilterSections: LinkedList<String>) {
        // Sections that already have a tag in the layout
        val views = (headerFilterLayout?.children ?: emptySequence()).map { it.tag }

        headerFilterSections.forEach { headerFilterSection ->
            val tagView = TagView(requireContext())
            tagView.tag = headerFilterSection
            tagView.text = headerFilterSection
            tagView.contentDescription =
                "$HEADER_FILTER_CONTENT_DESCRIPTION_PREFIX$headerFilterSection"
            setHeaderFilterSelectionStatus(headerFilterSections, tagView)
            setHeaderFilterListener(tagView)
            val isAlreadyThere = views.contains(headerFilterSection)
            if (!isAlreadyThere) {
                headerFilterLayout?.addView(tagView as View)
            }
        }
    }

    /**
     * If the tag's text matches the current selection, it becomes the selected tag and the list is
     * re-filtered. With no selection yet, the translated "all" tag is selected without filtering,
     * and any other tag is unselected. Example: with "News" selected and new sections ["All",
     * "Sports"], the "All" tag falls to the final check, because "News" is missing from the list.
     * It is then selected and filters by "All".
     */
    private fun setHeaderFilterSelectionStatus(
        headerFilterSections: LinkedList<String>,
        tagView: TagView
    ) {
        if (selectedHeaderFilter != null && tagView.text == selectedHeaderFilter!!.text) {
            headerFilterSelected(tagView)
            selectedHeaderFilter = tagView
            navView!!.filterBySection(selectedHeaderFilter!!.text.toString())
        } else {
            val translator = TranslationProvider.getInstance()
            if (tagView.text == translator.translate("filters.all") && selectedHeaderFilter == null) {
                headerFilterSelected(tagView)
                selectedHeaderFilter = tagView
            } else {
                headerFilterUnselected(tagView)
            }

            if (selectedHeaderFilter != null && !headerFilterSections.contains(selectedHeaderFilter!!.text.toString())
                && tagView.text == translator.translate("filters.all")) {
                navView!!.filterBySection(tagView.text.toString())
                headerFilterSelected(tagView)
                selectedHeaderFilter = tagView
            }
        }
    }

    private fun setHeaderFilterListener(tagView: TagView) {
        // A click on a different tag moves the highlight and re-filters; a click on the selected
        // tag does nothing. A selection must exist before the first click.
        tagView.setOnClickListener {
            if (tagView.text != selectedHeaderFilter!!.text) {
                headerFilterUnselected(selectedHeaderFilter!!)
                headerFilterSelected(tagView)
                selectedHeaderFilter = tagView
                navView!!.filterBySection(selectedHeaderFilter!!.text.toString())
            }
        }
    }

    private fun headerFilterSelected(tagView: TagView) {
        tagView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.selected_filter_text
            )
        )
        // Selected tags use the theme's primary colour for both fill and outline, while unselected
        // tags share one resource colour for both.
        tagView.setTagBackgroundColor(Themer.primaryColor()!!)
        tagView.setTagStrokeColor(Themer.primaryColor()!!)
    }

    private fun headerFilterUnselected(tagView: TagView) {
        tagView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.mainTextColor
            )
        )
        tagView.setTagBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.unselected_filter_background
            )
        )
        tagView.setTagStrokeColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.unselected_filter_background
            )
        )
    }

    /**
     * For a non-empty query, this submits it, expands the view and then drops focus, so the
     * keyboard stays hidden. With focus lost and a non-empty query, the focus listener leaves the
     * view expanded.
     */
    fun showSearchTextIfNecessary() {
        if (!TextUtils.isEmpty(searchQuery)) {
            searchView!!.setQuery(searchQuery, true)
            searchView!!.isIconified = false
            searchView!!.clearFocus()
        }
    }

    fun addSearchViewListeners() {
        // Gaining focus records a search event. Losing focus with an empty query collapses the
        // search field back to its icon.
        searchView!!.setOnQueryTextFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                trackSearchEvent()
            } else if (TextUtils.isEmpty(searchQuery)) {
                searchView!!.onActionViewCollapsed()
            }
        }
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Text changes that arrive before the list view exists are ignored and do not
                // update `searchQuery`.
                if (navView == null) {
                    return true
                }
                searchQuery = newText
                searchingQuery()
                return true
            }

            // Submitting hides the keyboard, runs the search, drops focus and re-shows the filter
            // item if filters apply.
            override fun onQueryTextSubmit(query: String): Boolean {
                KeyboardUtils.hideSoftKeyboard(activity)
                searchQuery = query
                searchingQuery()
                searchView!!.clearFocus()
                showFilterMenuItem()
                return true
            }
        })
    }

    private fun trackSearchEvent() {
        val tracker = AnalyticsTracker.getInstance()
        val event: Event = SearchEvent(false)
        // The event is sent only when the tracker's `shouldTrack` allows it.
        if (AnalyticsTracker.shouldTrack(event)) {
            tracker.track(event)
        }
    }

    private fun initSearchQueryEventually() {
        // The document's term is copied only when it is non-null and empty, in which case
        // `searchQuery` becomes an empty string.
        if (navDoc.searchTerm != null && navDoc.searchTerm.isEmpty()) {
            searchQuery = navDoc.searchTerm
        }
    }

    private fun searchingQuery() {
        navView?.search(searchQuery)
    }

    fun showFilterMenuItem() {
        // `filtersMenuItem` is inherited, and it is made visible only when `shouldAddFilterMenu`
        // agrees.
        if (!filtersMenuItem.isVisible && shouldAddFilterMenu()) {
            filtersMenuItem.isVisible = true
        }
    }

    fun hideFilterMenuItemEventually() {
        // The filter item is hidden only while the query is empty.
        if (filtersMenuItem.isVisible && searchQuery!!.isEmpty()) {
            filtersMenuItem.isVisible = false
        }
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_list)
        headerFiltersContainer = view!!.findViewById(R.id.header_filters_container)
        headerFilterLayout = view.findViewById(R.id.header_filter_layout)
        // The view wraps the inflated layout, and it must exist before any search, filter or
        // loading call below.
        navView = ListNavView(
            this,
            navDoc,
            view
        )
        navView!!.setNavDoc(navDoc)

        val searchTemplate = navDoc.searchTemplate
        // Clearing filters resets the document's selections and then reapplies the now-empty
        // filter set to the list.
        navView!!.setOnClearFiltersListener {
            if (filtersDocument != null) {
                filtersDocument.clearSelectedFilters()
            }
            navView!!.hideEmptyView()
            navView!!.applyFilters(filtersDocument)
        }

        // A fresh load starts when no LiveData exists yet or no rows are held. Otherwise the
        // earlier LiveData is reused across view recreation.
        if (!::listLiveData.isInitialized || baseRowInfos == null || baseRowInfos!!.isEmpty()) {
            navView!!.showLoading()
            sourceLoader = navDoc.sourceLoader!!
            // The block runs once the view lifecycle reaches STARTED. `filterNotNull` drops null
            // emissions, and the observer is bound to `viewLifecycleOwner`, so it is removed with
            // the view.
            sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val data = sourceLoader.load<List<Map<String, Any>>>(isHome).filterNotNull()
                    .catch { onASError() }
                    .asLiveData()
                data.observe(viewLifecycleOwner, sourceObserver)
                listLiveData = data
            }
        } else {
            // The view is recreated: reload and observe the already loaded data again
            sourceLoader.reload()
            // A new observer receives the list the LiveData already holds, so the recreated view
            // is filled without waiting for the reload.
            listLiveData.observe(viewLifecycleOwner, sourceObserver)
        }
        navView!!.setUpList()
        navView!!.getViews().swipeRefreshLayout.setOnRefreshListener {
            if (::sourceLoader.isInitialized) {
                sourceLoader.reload()
            }
        }
        // Swipe handling is attached only after `setUpList` has configured the recycler.
        itemTouchHelper.attachToRecyclerView(navView!!.getViews().recyclerView)

        return navView!!.getContentView()
    }

    override fun onDestroyView() {
        // The helper and the refresh listener are released before the view goes, so neither keeps
        // the destroyed view.
        itemTouchHelper.attachToRecyclerView(null)
        navView!!.getViews().swipeRefreshLayout.setOnRefreshListener(null)
        super.onDestroyView()
    }

    private fun onDsLoadFinished() {
        // Hides the loading indicator that `showLoading` displayed when the fresh load started.
        val columns = (navView as ListNavView)
            .getStatusViews().loadingView
        columns?.visibility = View.GONE
    }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        return object : SimpleAppReloadReceiver() {
            override fun onReloadTriggered() {
                this@ListNavFragment.onReloadTriggered()
            }
        }
    }

    /**
     * Shows the spinner and reloads through the document's loader; `sourceObserver` turns the
     * spinner off when data arrives.
     */
    override fun onReloadTriggered() {
        navView?.getViews()?.swipeRefreshLayout?.isRefreshing = true
        navDoc.sourceLoader?.reload()
    }

    override fun onFilteringFinished(filterResult: FilteringFinishedListener.FilterResult) {
        // Only the no-match result changes the view; other results leave it as it is.
        if (filterResult == FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS) {
            navView!!.showNoMatchView()
        }
    }

    /**
     * An empty batch returns early, so neither the mirror nor the adapter is touched and no filter
     * choices are built.
     */
    private fun addListSourceItems(
        baseRowInfos: List<BaseRowInfo>,
        firstLoading: Boolean
    ) {
        if (baseRowInfos.isEmpty()) {
            return
        }

        if (this.baseRowInfos == null) {
            this.baseRowInfos = ArrayList()
        }
        this.baseRowInfos!!.addAll(baseRowInfos)
        addListSourceItemsInAdapter(baseRowInfos, firstLoading)
    }

    private fun addListSourceItemsInAdapter(
        baseRowInfos: List<BaseRowInfo>,
        firstLoading: Boolean
    ) {
        if (baseRowInfos.isEmpty()) {
            return
        }

        // Rows are added before filter choices are built from the same batch. A full data-set
        // notification then redraws everything, followed by the view's `onItemsAdded` hook.
        navView!!.getAdapter().addAll(baseRowInfos)
        loadAndBuildFiltersChoices(firstLoading, baseRowInfos)
        navView!!.getAdapter().notifyDataSetChanged()
        navView!!.onItemsAdded()
    }

    fun setSearchView(searchView: SearchView?) {
        this.searchView = searchView
    }

    fun getFiltersMenuItem(): MenuItem? {
        return filtersMenuItem
    }

    fun setFiltersMenuItem(filtersMenuItem: MenuItem?) {
        this.filtersMenuItem = filtersMenuItem
    }

    fun setSearchQuery(searchQuery: String?) {
        this.searchQuery = searchQuery
    }

    override fun getRecyclerView(): RecyclerView {
        return navView!!.getViews().recyclerView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // An empty or null query is not saved, so restoration falls back to a missing key.
        if (!TextUtils.isEmpty(searchQuery)) {
            outState.putString("search_query", searchQuery)
        }
    }

    companion object {
        /**
         * Prefixed to each tag's section for its content description, for example "header filter
         * Sports".
         */
        const val HEADER_FILTER_CONTENT_DESCRIPTION_PREFIX = "header filter "

        private const val MAX_SEARCH_VIEW_WIDTH_DP = 200
    }
}
