package o

import kotlinx.coroutines.flow.FlowCollector

class JsonStringCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    /**
     * Null values and null bodies are dropped; any non-response value throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        (value as JsonArrayResponse?)?.body?.let { collector.emit(it) }
    }
}
