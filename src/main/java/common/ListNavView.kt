/*
 * Drives the list screen's views for a DecoratedNavDoc. setUpList picks the layout manager, wires
 * row taps to the doc's nav events and attaches the adapter, so it comes before items arrive. The
 * show and hide methods switch the loading, empty and no-match states. search, filterBySection and
 * applyFilters each store one criterion and call updateShown, which recomputes the adapter's shown
 * subset from its initial values; while no criterion is active that subset is null and the adapter
 * shows its full list.
 */
package common

import o.BaseRowInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prirero.android.adapters.listviews.FilteringFinishedListener
import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.sisii16.R
import o.NavEventDispatcher
import o.NavViewHolder
import o.TemplateRenderer
import o.TranslationProvider

/**
 * The list screen's view (fragment_list): the doc's rows in a recycler view (one column, or a grid when the doc asks for
 * it) under a pull-to-refresh, with loading, empty and no-match states. The rows shown are those that pass the search
 * (the doc's search template, or the title and subtitle, rendered with the row's values and containing the query), the
 * header filter's section and the selected filter choices. A tap runs the doc's nav events with the row's values.
 */
class ListNavView(fragment: Fragment, navDoc: DecoratedNavDoc?, rootView: View) :
    NavViewHolder<DecoratedNavDoc, Fragment>(fragment, navDoc!!, rootView) {

    private val views = Views(rootView)
    private val statusViews = StatusViews(rootView)
    private val adapter = Adapter(navDoc!!)

    /**
     * The three criteria that updateShown combines; an unset one lets every row through.
     */
    private var query: String? = null
    private var section: String? = null
    private var filters: FiltersDocument? = null

    fun getViews(): Views = views

    fun getStatusViews(): StatusViews = statusViews

    fun getAdapter(): ListRecyclerAdapter<DecoratedNavDoc, BaseRowInflater.RowViewHolder, BaseRowInfo> = adapter

    fun setUpList() {
        val recycler = views.recyclerView
        recycler.layoutManager = if (navDoc?.useGridLayout() == true) {
            GridLayoutManager(recycler.context, GRID_COLUMNS)
        } else {
            LinearLayoutManager(recycler.context)
        }
        adapter.setOnItemClickListener(object : ListRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(info: BaseRowInfo) {
                // The tapped row's raw data goes to the doc's nav event specs as their values.
                NavEventDispatcher.dispatch(navDoc?.navEventSpecs, null, info.rawData, recycler.context)
            }
        })
        recycler.adapter = adapter
    }

    fun setOnClearFiltersListener(listener: () -> Unit) {
        statusViews.clearFilters.setOnClickListener { listener() }
    }

    fun showLoading() {
        statusViews.loadingView.visibility = View.VISIBLE
    }

    /**
     * Only hides the spinner; the empty view is left to showEmptyView.
     */
    fun onSourceLoaded() {
        statusViews.loadingView.visibility = View.GONE
    }

    /**
     * Also hides the no-match view, so the empty and no-match states never show together.
     */
    fun showEmptyView() {
        statusViews.loadingView.visibility = View.GONE
        statusViews.noMatchView.visibility = View.GONE
        statusViews.emptyView.text = TranslationProvider.getInstance().translate("list.empty")
        statusViews.emptyView.visibility = View.VISIBLE
    }

    fun hideEmptyView() {
        statusViews.emptyView.visibility = View.GONE
        statusViews.noMatchView.visibility = View.GONE
    }

    fun showNoMatchView() {
        statusViews.emptyView.visibility = View.GONE
        statusViews.noMatchText.text = TranslationProvider.getInstance().translate("filters.no_match")
        statusViews.clearFilters.text = TranslationProvider.getInstance().translate("filters.clear")
        statusViews.noMatchView.visibility = View.VISIBLE
    }

    /**
     * Recomputing after the clear keeps no filtered subset of the old items.
     */
    fun clearItems() {
        adapter.clear()
        updateShown()
    }

    fun onItemsAdded() {
        updateShown()
    }

    fun search(query: String?) {
        this.query = query
        updateShown()
    }

    fun filterBySection(section: String?) {
        // Choosing the translated "all" label clears the section criterion; the section must equal
        // that translation exactly to count as all.
        this.section = if (section == TranslationProvider.getInstance().translate("filters.all")) null else section
        updateShown()
    }

    override fun applyFilters(filtersDocument: FiltersDocument?) {
        this.filters = filtersDocument
        updateShown()
        // NOTHING_MATCH_FILTERS only when itemCount is 0 while isEmpty() is false; in every other
        // case the no-match view is hidden and SOME_MATCH_FILTERS is reported.
        val result = if (adapter.itemCount == 0 && !adapter.isEmpty()) {
            FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS
        } else {
            FilteringFinishedListener.FilterResult.SOME_MATCH_FILTERS
        }
        if (result == FilteringFinishedListener.FilterResult.SOME_MATCH_FILTERS) {
            statusViews.noMatchView.visibility = View.GONE
        }
        (fragment as? FilteringFinishedListener)?.onFilteringFinished(result)
    }

    private fun updateShown() {
        val all = adapter.initialValues
        // An empty query, a null section and a filters document without selections all count as
        // inactive, giving a null subset.
        adapter.shown = if (query.isNullOrEmpty() && section == null && filters?.hashSelectedFilters() != true) {
            null
        } else {
            // A row must pass all three tests, and each test passes by itself when its criterion
            // is unset.
            all.filter { matchesQuery(it) && matchesSection(it) && matchesFilters(it) }
        }
        adapter.notifyDataSetChanged()
    }

    private fun matchesQuery(row: BaseRowInfo): Boolean {
        val query = query
        if (query.isNullOrEmpty()) return true
        val template = navDoc?.searchTemplate
        // Without a search template, title and subtitle are joined with a space and nulls are
        // skipped; title "Hall A" with a null subtitle gives "Hall A", which the query "hall"
        // matches, since the test below ignores case.
        val text = if (template.isNullOrEmpty()) {
            listOfNotNull(row.title, row.subtitle).joinToString(" ")
        } else {
            TemplateRenderer.render(template, row.rawData)
        }
        return text.contains(query, ignoreCase = true)
    }

    /** A row is in a section when one of its filter values (by the doc's filter settings) is the section. */
    private fun matchesSection(row: BaseRowInfo): Boolean {
        val section = section ?: return true
        // While a section is chosen, a row without raw data cannot be in it and drops out.
        val values = row.rawData ?: return false
        return navDoc?.filterSettings.orEmpty().any { section in it.getRenderedFilterChoiceValuesForRow(values) }
    }

    /** Each filter with selected choices must give the row one of those choices. */
    private fun matchesFilters(row: BaseRowInfo): Boolean {
        val filters = filters ?: return true
        if (!filters.hashSelectedFilters()) return true
        val values = row.rawData ?: return false
        // Reset settings are dropped first, so a filterIndex counts only non-reset settings and
        // must line up with availableFilters in the same order.
        val settings = navDoc?.filterSettings.orEmpty().filter { !it.isReset }
        val selected = filters.selectedFilterChoices
        for (i in 0 until selected.size()) {
            val filterIndex = selected.keyAt(i)
            val choiceIndexes = selected.valueAt(i)
            // A filter with no chosen choices imposes nothing; a filter or setting missing at that
            // index is skipped rather than failing.
            if (choiceIndexes.isNullOrEmpty()) continue
            val filter = filters.availableFilters.getOrNull(filterIndex) ?: continue
            val setting = settings.getOrNull(filterIndex) ?: continue
            // Choice indexes become choice names, with out-of-range ones dropped, and the row
            // needs one of its rendered values among them; choices ["Mon","Tue"] with index {1}
            // require a value "Tue".
            val chosen = choiceIndexes.mapNotNull { filter.choicesName.getOrNull(it) }
            if (setting.getRenderedFilterChoiceValuesForRow(values).none { it in chosen }) return false
        }
        return true
    }

    private class Adapter(navDoc: DecoratedNavDoc) :
        ListRecyclerAdapter<DecoratedNavDoc, BaseRowInflater.RowViewHolder, BaseRowInfo>(navDoc) {
        var shown: List<BaseRowInfo>? = null

        /**
         * The filtered subset while one is set, else the adapter's full list.
         */
        override val visibleList: List<BaseRowInfo>
            get() = shown ?: list
    }

    class Views(view: View) {
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        val swipeRefreshLayout: SwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
    }

    class StatusViews(view: View) {
        val loadingView: ProgressBar = view.findViewById(R.id.progressBar)
        val emptyView: TextView = view.findViewById(R.id.list_empty_view)
        val noMatchView: View = view.findViewById(R.id.list_no_match_view)
        val noMatchText: TextView = view.findViewById(R.id.list_no_match_text)
        val clearFilters: Button = view.findViewById(R.id.list_clear_filters)
    }

    companion object {
        private const val GRID_COLUMNS = 2
    }
}
