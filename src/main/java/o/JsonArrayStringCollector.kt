package o

import kotlinx.coroutines.flow.FlowCollector

class JsonArrayStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<JsonArray?> {

    /**
     * A null array, or one whose json is null, is dropped rather than forwarded.
     */
    override suspend fun emit(value: JsonArray?) {
        value?.json?.let {
            collector.emit(it)
        }
    }
}
