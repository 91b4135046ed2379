package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as JsonArrayResponse

/**
 * Passes every response of the source flow to a [JsonArrayStringCollector] wrapping the downstream collector.
 */
 class CollectingStringFlow(private val source: Flow<JsonArrayResponse?>) : Flow<String> {

    /**
     * Every call collects the source again through a new wrapping collector.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(JsonArrayStringCollector(collector))
    }

}
