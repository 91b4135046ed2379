package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import o.RemotePagingSource
import o.UserInfoDeserializer
import o.DatadogUserInfoProvider as ServiceLocator

/**
 * The paginated list's state: the search query, the filters picked for the list, and the pages of rows that
 * o.RemotePagingSource loads from the event's node (the doc's remote source "path", with the query, the filters and
 * the bookmark of the next page). A new query or filter selection starts the pages anew; a pull to refresh
 * (refreshEvents, invalidateEvents) has the screen reload them.
 */
class PaginatedListViewModel(
    private val navDoc: DecoratedNavDoc,
    private val client: UserInfoDeserializer = ServiceLocator.userInfoDeserializer(),
    private val filtersRepository: app.FiltersRepository = app.FiltersRepositoryProvider.defaultFiltersRepository(),
) : ViewModel() {

    /** The filters picked for the list: the values of each facet ({"tag": ["a"]}); none picked is no filter. */
    data class FilterState(val selectedFilters: Map<String, List<String>?> = emptyMap())

    /** Loading until the first pages are there. */
    data class UiState(val isLoading: Boolean, val pagingData: PagingData<BaseRowInfo>?)

    private val query = MutableStateFlow("")
    val searchQuery: StateFlow<String> = query.asStateFlow()

    private val filters = MutableStateFlow(FilterState())
    val filterState: StateFlow<FilterState> = filters.asStateFlow()

    val refreshEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val invalidateEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Each pull to refresh: the screen reloads its pages. */
    val invalidations: Flow<Unit> = invalidateEvents.asSharedFlow()

    /** The pull-to-refresh indicator: on when pulled, off once the reload is handed on. */
    val refreshing: Flow<Boolean> = merge(refreshEvents, invalidateEvents.map { false })

    private val path: String = navDoc.remoteDs?.get("path") as? String ?: ""

    /** The source of the pages shown; a new query or filter selection invalidates it and the pager makes the next. */
    private var source: RemotePagingSource? = null

    // One pager: the screen hands each PagingData to the list until the next replaces it, which an invalidation brings.
    val uiState: Flow<UiState> = Pager(PagingConfig(pageSize = PAGE_SIZE)) {
        val selected = filters.value.selectedFilters.mapNotNull { (key, values) -> values?.let { key to it } }.toMap()
        RemotePagingSource(navDoc, client, path, query.value, selected).also { source = it }
    }.flow.cachedIn(viewModelScope).map<PagingData<BaseRowInfo>, UiState> { UiState(isLoading = false, pagingData = it) }
        .onStart { emit(UiState(isLoading = true, pagingData = null)) }

    init {
        // The selection the remote filters screen saves for this list's source.
        viewModelScope.launch {
            filtersRepository.filterStates.collect { states ->
                filters.value = FilterState(states[path]?.selected ?: emptyMap())
            }
        }
        viewModelScope.launch {
            combine(query, filters) { text, picked -> text to picked }.drop(1).collect { source?.invalidate() }
        }
    }

    fun updateSearch(text: String) {
        query.value = text
    }

    class Factory(private val navDoc: DecoratedNavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PaginatedListViewModel(navDoc) as T
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
