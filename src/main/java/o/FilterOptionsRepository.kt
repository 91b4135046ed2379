/*
 * Builds a request URL from the client's current event and a key, fetches a list of
 * key-and-options maps, and turns the successful ones into FilterOptions. A state flow holds
 * FilterOptions per key, and putEmpty is the only method here that writes to it. KeyFilterFlow
 * narrows a flow of maps to one key's FilterOptions through KeyFilterCollector.
 */
package o

import o.DatadogUserInfoProvider as ServiceLocator
import o.UserInfoDeserializer as EventApiClient
import android.net.Uri
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class FilterOptionsRepository(private val apiClient: EventApiClient = ServiceLocator.eventApiClient()) {
    val mutableInfos = MutableStateFlow(emptyMap<String, FilterOptions>())
    val infos = mutableInfos.asStateFlow()

    /**
     * Yields an empty string when there is no current event or NodeApi cannot form a URL, and
     * callers treat empty as not ready.
     */
    private fun resolveBaseUrl(): String {
        val event = apiClient.currentEvent ?: return ""
        val nodeUrl = event.nodeUrl
        val eid = event.eid

        return NodeApi.eventUrl(nodeUrl, eid) ?: ""
    }

    suspend fun fetchOptions(key: String, values: List<String>): FilterOptions? {
        // Without a base URL no request is sent and null is returned.
        if (resolveBaseUrl().isEmpty()) {
            return null
        }

        val uri = Uri.parse(
            resolveBaseUrl(),
        ).buildUpon()
            .appendEncodedPath(key.removePrefix("/"))

        // The filters parameter is added only for a non-empty list; ["a","b"] becomes one
        // parameter whose value is "a,b", encoded.
        val filters = values.takeIf { it.isNotEmpty() }
        if (filters != null) {
            uri.appendQueryParameter("filters", filters.joinToString(separator = ","))
        }

        val url = uri.build().toString()

        val result = apiClient.fetch(url)

        // Any result other than success yields null.
        return if (result is NetworkResult.Success) {
            result.toInfo()
        } else null
    }

    /**
     * Each collection subscribes to the upstream again and emits one FilterOptions per upstream
     * map.
     */
    class KeyFilterFlow(
        private val flow: Flow<Map<String, Any?>>,
        private val key: String,
    ) : Flow<FilterOptions> {

        override suspend fun collect(collector: FlowCollector<FilterOptions>) {
            flow.collect(
                KeyFilterCollector(
                    collector,
                    key,
                ),
            )
        }
    }

    /**
     * The update swaps in a copy, so an existing entry for the key is overwritten with empty
     * options.
     */
    fun putEmpty(key: String) {
        mutableInfos.update {
            it
                .toMutableMap()
                .apply {
                    put(key, FilterOptions(mapOf()))
                }
        }
    }

    /**
     * Entries without a String key or with no options are dropped, and with duplicate keys the
     * last one wins.
     */
    private fun NetworkResult.Success<List<Map<String, Any?>>>.toInfo(): FilterOptions {
        val data = data
            .map {
                (it["key"] as? String ?: "") to
                    (it["options"] as? List<String> ?: listOf())
            }
            .filter {
                it.first.isNotEmpty() && it.second.isNotEmpty()
            }
            .toMap()
        return FilterOptions(data)
    }
}
