package com.prirero.android.fragments.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.paging.PagingSource
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.databinding.FragmentAgendaNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.ConnectivityStatus
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import org.joda.time.DateTime
import java.util.UUID

/**
 * The screen of an agenda nav (NavDirectionsType.AgendaNav): fragment_agenda_nav's calendar,
 * day pager (AgendaDayFragment pages, which pad their lists for the applied-filters chip) and
 * banners, under a pull-to-refresh that reloads the agenda.
 * Offline (no connection) the days are the open event's offline agenda: each stored page that no other page
 * continues (through its last row's next page) starts a day, titled by its first session's date; the offline
 * banner shows and a tapped session opens its details. Online they are the pages of the agenda's data source, read
 * as SessionsPagingSource reads them and made days alike (the agenda's calendar, whose address a hidden builder
 * makes, is not loaded); pull to refresh reads them again.
 */
open class AgendaNavFragment : NavFrg<NavDoc>(), AgendaProvider {

    protected var binding: FragmentAgendaNavBinding? = null

    private var isInOfflineMode = false
    private var firstPages: List<Map<String, Any>> = emptyList()
    private var dayTexts: List<String> = emptyList()

    override val agendaNavDoc: NavDoc get() = navDoc
    override val searchText: String? = null
    override val filters: Map<String, Any>? = null
    override val emptyStateData = AgendaProvider.EmptyStateData(null, null)

    override fun getFirstPage(day: Int): Map<String, Any> = firstPages[day]

    override fun getSimpleDayInfo(day: Int): CharSequence? = dayTexts.getOrNull(day)

    private fun loadOfflineDays() {
        @Suppress("UNCHECKED_CAST")
        (CurrentEventProvider.getInstance().currentEvent?.offlineAgenda?.get("agendaSessions") as? Map<String, List<Map<String, Any?>>?>)
            ?.let { showDays(it) }
    }

    /**
     * The data source's pages from the first on: a page's next is its last row's next page or, where a day ends, the
     * page that follows it; the first page that reads nothing (or one read already) ends them.
     */
    private suspend fun loadOnlineDays() {
        val pages = LinkedHashMap<String, List<Map<String, Any?>>?>()
        var page: Map<String, Any> = mapOf("start" to 0)
        while ("${page["start"]}" !in pages) {
            val rows = (SessionsPagingSource(this, page, false).load(PagingSource.LoadParams.Refresh(null, 0, false))
                as? PagingSource.LoadResult.Page)?.data ?: break
            pages["${page["start"]}"] = ObjectMapperFactory.getObjectMapper().convertValue(rows, object : TypeReference<List<Map<String, Any?>>>() {})
            page = rows.lastOrNull()?.nextPage ?: mapOf("start" to (page["start"] as Int) + rows.size)
        }
        showDays(pages)
        binding?.swipeRefreshLayout?.isRefreshing = false
        binding?.sessionsPager?.adapter?.notifyDataSetChanged()
    }

    private fun showDays(pages: Map<String, List<Map<String, Any?>>?>) {
        val continued = pages.values.mapNotNull { (it?.lastOrNull()?.get("next_page") as? Map<*, *>)?.get("start")?.toString() }
        val dayStarts = pages.filter { (key, rows) -> key !in continued && !rows.isNullOrEmpty() }.toSortedMap(compareBy { it.toInt() })
        firstPages = dayStarts.keys.map { mapOf<String, Any>("start" to it.toInt()) }
        dayTexts = dayStarts.values.map { rows ->
            (rows!!.first()["start_timestamp"] as? Number)?.let { DateTime(it.toLong() * 1000).toString("EEEE MMMM d") } ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAgendaNavBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.appliedFiltersChip.visibility = View.GONE
        binding.newContentBanner.visibility = View.GONE
        binding.offlineBanner.visibility = View.GONE
        binding.loadingProgressBar.visibility = View.GONE
        binding.swipeRefreshLayout.setOnRefreshListener { onReloadTriggered() }
        // The day pages come back with the fragment made anew and read their days at once: the days shown stay.
        savedInstanceState?.getIntArray("first_pages")?.let { starts -> firstPages = starts.map { mapOf("start" to it) } }
        savedInstanceState?.getStringArray("day_texts")?.let { dayTexts = it.toList() }
        isInOfflineMode = !ConnectivityStatus.isOnline()
        if (isInOfflineMode) {
            binding.offlineBanner.visibility = View.VISIBLE
            binding.offlineBanner.addView(ComposeView(binding.offlineBanner.context).apply { setContent(agendaNavLambda2) })
            loadOfflineDays()
        }
        binding.sessionsPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = AgendaDayFragment.newInstance(position, isInOfflineMode)
            override fun getCount(): Int = firstPages.size
            override fun getPageTitle(position: Int): CharSequence? = getSimpleDayInfo(position)
            override fun getItemPosition(item: Any): Int = POSITION_NONE
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An update of the event's sessions shows the "agenda updated" banner and reloads the agenda.
        if (!isInOfflineMode) onReloadTriggered()
        viewLifecycleOwner.lifecycleScope.launch {
            MapNotNullFlow(DatadogUserInfoProvider.contentUpdateManager().contentUpdates).collect { reloadAfterViewCreated() }
        }
    }

    /** Whether the applied-filters chip shows (the day lists leave room for it). */
    fun isFilterChipVisible(): Boolean = binding?.appliedFiltersChip?.visibility == View.VISIBLE

    /** Shows the "agenda updated" banner (agendaNavLambda1's badge); it hides itself five seconds later. */
    fun showAgendaUpdatedBanner() {
        val banner = binding?.newContentBanner ?: return
        banner.visibility = View.VISIBLE
        banner.removeAllViews()
        val content = ShowAgendaUpdatedBannerLambda(UUID.randomUUID().toString())
        banner.addView(ComposeView(banner.context).apply { setContent { content(currentComposer, 0) } })
    }

    public override fun onReloadTriggered() {
        if (isInOfflineMode) binding?.swipeRefreshLayout?.isRefreshing = false
        else viewLifecycleOwner.lifecycleScope.launch { loadOnlineDays() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putIntArray("first_pages", firstPages.map { it["start"] as Int }.toIntArray())
        outState.putStringArray("day_texts", dayTexts.toTypedArray())
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
