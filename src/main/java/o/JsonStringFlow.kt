package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transform incoming flow into another flow that will return only data
 */
 class JsonStringFlow(private val source: Flow<JsonArrayResponse?>) : Flow<String> {

    /**
     * Each collect re-collects the source; responses without a body are skipped.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(JsonStringCollector<JsonArrayResponse?>(collector))
    }
}
