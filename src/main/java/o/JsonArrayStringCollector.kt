/*
 * Forwards the responseJson string of each emitted response. Null responses and null responseJson
 * values are skipped without emitting anything.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as JsonArray

class JsonArrayStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<JsonArray?> {

    override suspend fun emit(value: JsonArray?) {
        value?.responseJson?.let {
            collector.emit(it)
        }
    }
}
