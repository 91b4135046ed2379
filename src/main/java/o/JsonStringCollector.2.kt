package o

import kotlinx.coroutines.flow.FlowCollector

// Forwards the JSON text of each record, skipping null records and records without text.
class JsonStringCollector<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<T> {
    /**
     * A non-null value that is not a JsonRecord throws ClassCastException here.
     */
    override suspend fun emit(value: T) {
        (value as JsonRecord?)?.json?.let { downstream.emit(it) }
    }
}
