package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonStringFlow(
    private val source: Flow<Any?>
) : Flow<String>{
    /**
     * Nothing reads the source until a collector calls collect, once per call.
     */
    override suspend fun collect(collector: FlowCollector<String>) =
        source.collect(JsonStringCollector(collector))
}
