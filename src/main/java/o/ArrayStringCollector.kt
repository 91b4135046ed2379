package o

import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as JsonArray

/**
 * Adapts a string collector so it can receive nullable JsonArray values.
 */
class ArrayStringCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<JsonArray?> {
    // Forwards the stored JSON string, skipping missing entries.
    override suspend fun emit(value: JsonArray?) {
        (value?.let { it.responseJson })?.let {
            collector.emit(it)
        }
    }
}
