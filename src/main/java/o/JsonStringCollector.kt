/*
 * Passes downstream the responseJson of each response; null responses and null bodies are dropped.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as JsonArrayResponse

class JsonStringCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as JsonArrayResponse?)?.responseJson?.let { collector.emit(it) }
    }
}
