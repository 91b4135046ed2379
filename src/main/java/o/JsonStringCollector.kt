package o

import kotlinx.coroutines.flow.FlowCollector

class JsonStringCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    /**
     * Null values, null bodies and records without text are dropped; any other value throws
     * ClassCastException.
     */
    override suspend fun emit(value: T) {
        if (value is JsonRecord) {
            value.json?.let { collector.emit(it) }
            return
        }
        (value as JsonArrayResponse?)?.body?.let { collector.emit(it) }
    }
}
