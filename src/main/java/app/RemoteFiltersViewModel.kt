/*
 * Loads the filter values named in the doc's remote filter config as soon as the ViewModel is
 * created, and publishes the loading flag and results through a StateFlow. Both repository paths
 * come from the doc when the object is built. The init block then launches loadFilters, which
 * fetches filters and seeds the editable selections from what the repository already holds for
 * dsPath. saveFilters writes selections back under dsPath, and clearFilters empties them in both
 * the map and the state before saving.
 */
package app

import androidx.lifecycle.viewModelScope
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import o.RemoteFiltersState as RemoteFiltersViewState

/**
 * Encapsulating class for a ViewModel responsible for subscribing to and supplying UI with
 * a StateFlow of RemoteFiltersViewState
 */
class RemoteFiltersViewModel(
    private val doc: NavDoc,
    val repository: FiltersRepository = FiltersRepositoryProvider.defaultFiltersRepository()
) : ViewModel() {

    /**
     * A missing "path" entry or a non-string value gives an empty path.
     */
    private val filtersPath: String = (doc.remoteDsFilters?.get("path") as? String) ?: ""
    val dsPath: String = (doc.remoteDs?.get("path") as? String) ?: ""

    /**
     * Used as builder to this viewModel
     */
    internal class SamplerFactory(private val doc: NavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked, so this always builds a RemoteFiltersViewModel with the
            // default repository.
            return RemoteFiltersViewModel(doc) as T
        }
    }

    /**
     * Starts in loading so the UI shows progress before the launched coroutine emits anything.
     */
    internal val mutableState = MutableStateFlow(RemoteFiltersViewState(loading = true))
    internal val state = mutableState.asStateFlow()
    internal var selections: MutableMap<String, List<String>> = mutableMapOf()
    internal var flag = false

    private fun loadFilters() {
        viewModelScope.launch {
            (doc.remoteDsFilters?.get("filters") as? List<String>)?.let { facets ->
                mutableState.emit(RemoteFiltersViewState(loading = true))
                val result = repository.loadFilters(filtersPath, facets)
                // With no saved selection for this list, editing starts from an empty map.
                val selection = repository.filterStates.value[dsPath] ?: FilterSelection(emptyMap())
                // A mutable copy, so edits to selections do not touch the map held in the
                // repository's state.
                selections = selection.selected.toMutableMap()
                if (result != null) {
                    mutableState.emit(
                        RemoteFiltersViewState(
                            loading = false,
                            filters = result.selected,
                            selected = selections.toMutableMap(),
                            expanded = true
                        )
                    )
                } else {
                    // On a null result the previous filters and selection stay and only loading is
                    // turned off.
                    mutableState.emit(mutableState.value.copy(loading = false))
                }
            }
        }
    }

    /** Keeps the picked values as this list's selection (the paginated list filters its rows by it). */
    fun saveFilters() {
        // toMap takes a snapshot, so later edits to selections do not change what was saved.
        repository.saveSelection(dsPath, FilterSelection(selections.toMap()))
    }

    /** Drops every picked value and keeps the empty selection. */
    fun clearFilters() {
        selections.clear()
        // The state is updated as well, so the UI shows nothing selected even before the save.
        mutableState.value = mutableState.value.copy(selected = emptyMap())
        saveFilters()
    }

    /**
     * Property initializers and init blocks run in declaration order, so this must come after
     * mutableState and the paths, which loadFilters reads.
     */
    init {
        loadFilters()
    }
}
