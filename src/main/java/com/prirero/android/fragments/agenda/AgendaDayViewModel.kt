/*
 * Exposes agenda rows as a paged flow. The factory passes a provider, the first page's data and an
 * offline flag into the view model. The view model sizes pages from that first page and pages
 * through a sessions source built from the same values.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.BaseAgendaRowInfo
import kotlinx.coroutines.flow.Flow
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.cachedIn
import androidx.lifecycle.viewModelScope

class AgendaDayViewModel(
        val agendaProvider: AgendaProvider,
        val firstPage: Map<String, Any>,
        val isInOfflineMode: Boolean,
): ViewModel() {

    class Factory(
            private val agendaProvider: AgendaProvider,
            private val firstPage: Map<String, Any>,
            private val isInOfflineMode: Boolean,
    ): ViewModelProvider.Factory {

        /**
         * Whatever class is requested, this returns an AgendaDayViewModel built from the factory's
         * stored values.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AgendaDayViewModel(
                    agendaProvider = agendaProvider,
                    firstPage = firstPage,
                    isInOfflineMode = isInOfflineMode,
            ) as T
        }
    }


    // Page size comes from the "limit" entry of the first page, defaulting to 50
    val pageSize = firstPage["limit"].let {  page ->
        (page as? Int).let {
            // Only an Int survives the first cast, so a missing or differently typed limit falls
            // back to 50.
            it as? Number
        }?.toInt() ?: 50
    }


    /**
     * Prefetch distance is a quarter page and the first load is one page, without placeholders: a
     * limit of 40 prefetches 10 rows ahead and loads 40 first.
     */
    val flow: Flow<PagingData<BaseAgendaRowInfo>> = Pager(
            PagingConfig(
                    pageSize,
                    pageSize/4,
                    false,
                    pageSize,
            ),
    ) {
        // The Pager calls this each time it needs a fresh source, so every invalidation restarts
        // from firstPage.
        SessionsPagingSource(agendaProvider, firstPage, isInOfflineMode)
    }
            .flow
            .cachedIn(viewModelScope)
}
