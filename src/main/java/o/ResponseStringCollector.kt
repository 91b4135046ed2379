package o

import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as JsonCacheEntry

/**
 * A [FlowCollector] that transforms a flow of [JsonCacheEntry] wrapper objects into a flow of raw JSON strings.
 *
 * It extracts the JSON string from the wrapper and passes it to the downstream collector.
 *
 * @property collector The downstream [FlowCollector] that will receive the extracted JSON strings.
 */
internal class ResponseStringCollector(private val collector: FlowCollector<String>) : FlowCollector<JsonCacheEntry?> {
    /**
     * A null entry is dropped as well as a null json, so downstream may receive fewer values than
     * upstream sent, or none.
     */
    override suspend fun emit(value: JsonCacheEntry?) {
        // Unwrap the nullable 'JsonCacheEntry?' to get the JSON string.
        // If the string is null, nothing is emitted.
        value?.responseJson?.let { collector.emit(it) }
    }
}
