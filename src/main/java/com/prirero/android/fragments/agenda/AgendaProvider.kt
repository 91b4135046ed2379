package com.prirero.android.fragments.agenda

import com.prirero.android.models.navdoc.NavDoc

/**
 * What an agenda screen gives the day pages it holds (AgendaDayFragment, its view model and SessionsPagingSource):
 * the agenda's nav doc (its data source), the search text and filters applied, each day's first page and text,
 * and what an empty day shows.
 */
interface AgendaProvider {
    val agendaNavDoc: NavDoc
    val searchText: String?
    val filters: Map<String, Any>?
    val emptyStateData: EmptyStateData?

    fun getFirstPage(day: Int): Map<String, Any>

    fun getSimpleDayInfo(day: Int): CharSequence?

    /** An empty day's icon (a full URL, a path, or a file on the event's node) and text (a translation key). */
    data class EmptyStateData(val icon: String?, val label: String?)
}
