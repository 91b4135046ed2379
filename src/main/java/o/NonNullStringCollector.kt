package o

import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as JsonArrayBody

// Passes on the text of each item, skipping null items and items without text.
class NonNullStringCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    /**
     * Non-null items that are not a JsonArrayBody throw ClassCastException here.
     */
    override suspend fun emit(value: T) {
        (value as JsonArrayBody?)?.responseJson?.let {
            collector.emit(it)
        }
    }
}
