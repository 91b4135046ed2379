package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transform incoming flow into another flow that will return only data
 */
 class JsonStringFlow(private val source: Flow<Any?>) : Flow<String> {

    /**
     * Each collect re-collects the source, once per call; responses without a body are skipped.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(JsonStringCollector<Any?>(collector))
    }
}
