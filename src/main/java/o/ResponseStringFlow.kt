package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as JsonCacheEntry

/**
 * A [Flow] that transforms a flow of [JsonCacheEntry] wrapper objects into a flow of raw JSON strings.
 *
 * It collects from the source flow and uses a [ResponseStringCollector] to extract the JSON
 * string from each wrapper object.
 *
 * @property source The upstream [Flow] emitting `JsonCacheEntry?` objects.
 */
internal class ResponseStringFlow(private val source: Flow<JsonCacheEntry?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // A fresh wrapper is used per collection. Order is kept; only null entries and null
        // strings are skipped.
        source.collect(ResponseStringCollector(collector))
    }
}
