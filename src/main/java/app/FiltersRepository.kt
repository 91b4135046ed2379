package app

import android.net.Uri
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import o.UserInfoDeserializer
import o.fetchDocuments
import o.DatadogUserInfoProvider as ServiceLocator

/** The values picked (or offered) for each facet of a remote list ({"tag": ["a", "b"]}). */
data class FilterSelection(val selected: Map<String, List<String>>)

/**
 * The remote lists' filters: the values the server offers for a list's facets, and the selection picked for each
 * list (by its remote source path), which the remote filters screen saves and the paginated list reads.
 */
class FiltersRepository(private val client: UserInfoDeserializer) {

    private val states = MutableStateFlow<Map<String, FilterSelection>>(emptyMap())
    val filterStates: StateFlow<Map<String, FilterSelection>> get() = states.asStateFlow()

    /**
     * The values of each facet, from the doc's filters path (each facet asked as a "facets" parameter; the answer
     * gives a facet's values under its name); null when the request fails.
     */
    suspend fun loadFilters(path: String, facets: List<String>): FilterSelection? {
        val uri = Uri.parse(path).buildUpon()
        facets.forEach { uri.appendQueryParameter("facets", it) }
        val answer = client.fetchDocuments(uri.build().toString()) as? NetworkResult.Success<Map<String, Any>> ?: return null
        val data = answer.data ?: return null
        return FilterSelection(facets.associateWith { facet ->
            (data[facet] as? List<*>)?.mapNotNull { it?.toString() } ?: emptyList()
        })
    }

    /** Keeps the selection picked for the list at dsPath. */
    fun saveSelection(dsPath: String, selection: FilterSelection) {
        states.update { it + (dsPath to selection) }
    }
}

object FiltersRepositoryProvider {
    private val repository by lazy { FiltersRepository(ServiceLocator.userInfoDeserializer()) }

    @JvmStatic
    fun defaultFiltersRepository(): FiltersRepository = repository
}
