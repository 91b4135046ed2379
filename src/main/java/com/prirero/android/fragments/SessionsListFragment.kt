/*
 * Shows one page of session rows in an expandable list used as a flat list, narrowed by a search
 * query and a filters document. onCreate reads the doc, the rows and the first query and filters
 * from the arguments that newInstance writes. onCreateView binds the adapter, registers two local
 * broadcast receivers and draws. Each receiver replaces its piece of state and calls showRows,
 * which refilters the full row list into the adapter. Tapping a group dispatches the doc's nav
 * events with that row's raw data.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.fragment.app.Fragment
import com.prirero.android.databinding.FragmentSessionsListBinding
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.BaseRowInflater
import o.NavEventDispatcher
import o.TranslationProvider

/**
 * One tab of a sessions nav (a page of SessionsViewPagerAdapter): the page's session rows in fragment_sessions_list's
 * list, each drawn by the row type of its session type ("agenda_type"), or the no-data placeholder when no row passes
 * the search and the filters. A tap runs the doc's nav events with the row's values. The search and filters a page
 * starts with come from the pager; later ones come as local broadcasts (SEARCH_RECEIVER with "search",
 * FILTER_RECEIVER with "filter").
 */
class SessionsListFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; showRows does nothing while it is
     * null.
     */
    private var binding: FragmentSessionsListBinding? = null
    private lateinit var navDoc: SessionsNavDoc
    /**
     * The full, unfiltered rows; they never change after onCreate, and only adapter.shown holds
     * the filtered subset.
     */
    private var rows: List<BaseRowInfo> = emptyList()
    private var searchQuery: String? = null
    private var filtersDocument: FiltersDocument? = null
    /**
     * The adapter outlives view re-creation; its shown list is recomputed on each showRows.
     */
    private val adapter = RowsAdapter()

    private val searchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without a "search" extra gives null, which clears the search.
            searchQuery = intent.getStringExtra("search")
            showRows()
        }
    }

    private val filterReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing "filter" extra gives null, which turns filtering off.
            @Suppress("DEPRECATION")
            filtersDocument = intent.getSerializableExtra("filter") as FiltersDocument?
            showRows()
        }
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // A missing nav doc or rows argument makes these casts throw.
        navDoc = args.getSerializable(ARG_NAV_DOC) as SessionsNavDoc
        rows = args.getSerializable(ARG_ROWS) as List<BaseRowInfo>
        searchQuery = args.getString(ARG_SEARCH)
        filtersDocument = args.getSerializable(ARG_FILTERS) as FiltersDocument?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSessionsListBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.loadingProgressBar.visibility = View.GONE
        binding.list.setAdapter(adapter)
        // The position indexes adapter.shown, so the event gets the raw data of the row as it is
        // drawn after filtering. Returning true stops the list from trying to expand the group.
        binding.list.setOnGroupClickListener { list, _, position, _ ->
            NavEventDispatcher.dispatch(navDoc.navEventSpecs, null, adapter.shown[position].rawData, list.context)
            true
        }
        // These receivers are registered once per view and unregistered in onDestroyView, so a
        // re-created view does not register them twice.
        val broadcasts = LocalBroadcastManager.getInstance(requireContext())
        broadcasts.registerReceiver(searchReceiver, IntentFilter(SEARCH_RECEIVER))
        broadcasts.registerReceiver(filterReceiver, IntentFilter(FILTER_RECEIVER))
        showRows()
        return binding.root
    }

    override fun onDestroyView() {
        // A broadcast that is already queued can still arrive after this, and the null binding
        // makes showRows skip it.
        val broadcasts = LocalBroadcastManager.getInstance(requireContext())
        broadcasts.unregisterReceiver(searchReceiver)
        broadcasts.unregisterReceiver(filterReceiver)
        binding = null
        super.onDestroyView()
    }

    private fun showRows() {
        val binding = binding ?: return
        // Filtering always starts from the full rows, so a looser query brings rows back. With
        // rows "Keynote" and "Workshop", the query "key" shows only the first, and a null query
        // shows both.
        adapter.shown = rows.filter { matchesQuery(it) && matchesFilters(it) }
        adapter.notifyDataSetChanged()
        val empty = adapter.shown.isEmpty()
        binding.noDataPlaceholderLayout.root.visibility = if (empty) View.VISIBLE else View.GONE
        binding.noDataPlaceholderLayout.noDataTitle.text = TranslationProvider.getInstance().translate("list.empty")
    }

    /** The query is found in the row's title or subtitle. */
    private fun matchesQuery(row: BaseRowInfo): Boolean {
        // With title "Day" and subtitle "One", the joined text is "Day One", so "y o" matches
        // regardless of case. A null or empty query matches every row.
        val query = searchQuery
        return query.isNullOrEmpty() || listOfNotNull(row.title, row.subtitle).joinToString(" ").contains(query, ignoreCase = true)
    }

    /** Each filter with selected choices must give the row (by the doc's filter settings) one of those choices. */
    private fun matchesFilters(row: BaseRowInfo): Boolean {
        val filters = filtersDocument
        // When there is no filters document or nothing is selected, every row passes.
        if (filters == null || !filters.hashSelectedFilters()) return true
        // The selected key indexes both availableFilters and this list, with reset settings
        // already removed.
        val settings = navDoc.filterSettings.orEmpty().filter { !it.isReset }
        val selected = filters.selectedFilterChoices
        // Every selected filter must pass, and within one filter any chosen name is enough. If
        // filter 0 has choices ["Room A", "Room B"] and choice 1 is selected, chosen is ["Room
        // B"], and the row passes when its rendered values contain "Room B".
        return (0 until selected.size()).all { i ->
            val filter = filters.availableFilters.getOrNull(selected.keyAt(i))
            val setting = settings.getOrNull(selected.keyAt(i))
            val chosen = selected.valueAt(i).orEmpty().mapNotNull { filter?.choicesName?.getOrNull(it) }
            // A filter whose choices resolve to no names, or that has no setting at its index,
            // lets the row through. A row without raw data fails it.
            chosen.isEmpty() || setting == null || row.rawData?.let { values ->
                setting.getRenderedFilterChoiceValuesForRow(values).any { it in chosen }
            } == true
        }
    }

    /** The rows shown as groups of the list; a row draws through its session type's row inflater. */
    private inner class RowsAdapter : BaseExpandableListAdapter() {
        /**
         * Replaced as a whole by showRows, which then calls notifyDataSetChanged.
         */
        var shown: List<BaseRowInfo> = emptyList()

        override fun getGroupCount(): Int = shown.size

        /**
         * Rows have no children, so each row is a group that never expands.
         */
        override fun getChildrenCount(groupPosition: Int): Int = 0

        override fun getGroup(groupPosition: Int): Any = shown[groupPosition]

        override fun getChild(groupPosition: Int, childPosition: Int): Any? = null

        override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

        override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

        override fun hasStableIds(): Boolean = false

        @Suppress("UNCHECKED_CAST")
        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
            // convertView is ignored, so each call inflates a fresh row view. A row without
            // "agenda_type" asks for the render type of an empty string.
            val row = shown[groupPosition]
            val sessionType = row.rawData?.get("agenda_type")?.toString() ?: ""
            val inflater = navDoc.getRowRenderType(sessionType).getInflater(navDoc)
                as BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>
            // The theme node is set before binding and theming, which are the steps that read it.
            inflater.node = ThemeHelper.getInstance().getThemeDirectives().getNav(navDoc)
            val holder = inflater.createHolder(inflater.inflateRow(parent))
            inflater.bind(holder, row)
            inflater.applyTheme(holder, row)
            return holder.itemView
        }

        /**
         * This is never asked for, because no group has children.
         */
        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View =
            View(parent.context)

        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false
    }

    companion object {
        /**
         * Action strings of the local broadcasts. A sender puts a String under "search" or a
         * FiltersDocument under "filter".
         */
        const val SEARCH_RECEIVER = "com.prirero.android.fragments.SessionsListFragment.SEARCH"
        const val FILTER_RECEIVER = "com.prirero.android.fragments.SessionsListFragment.FILTER"
        private const val ARG_NAV_DOC = "nav_doc"
        private const val ARG_ROWS = "rows"
        private const val ARG_SEARCH = "search"
        private const val ARG_FILTERS = "filters"

        @JvmStatic
        fun newInstance(navDoc: SessionsNavDoc, rows: List<Any>, searchQuery: String?, filtersDocument: FiltersDocument?) =
            SessionsListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_NAV_DOC, navDoc)
                    // Copying into an ArrayList gives putSerializable a Serializable list whatever
                    // list type the caller passes. onCreate reads the items back as BaseRowInfo.
                    putSerializable(ARG_ROWS, ArrayList(rows))
                    putString(ARG_SEARCH, searchQuery)
                    putSerializable(ARG_FILTERS, filtersDocument)
                }
            }
    }
}
