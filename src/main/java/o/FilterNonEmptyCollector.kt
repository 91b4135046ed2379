package o

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only non-empty maps to the wrapped collector. */
internal class FilterNonEmptyCollector<T>(private val collector: FlowCollector<Map<Any?, Any?>>) : FlowCollector<Map<Any?, Any?>> {
    override suspend fun emit(value: Map<Any?, Any?>) {
        // Empty maps are dropped, so downstream never receives an empty emission.
        if (value.isNotEmpty()) this.collector.emit(value)
    }
}
