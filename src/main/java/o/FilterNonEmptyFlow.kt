/*
 * Passes through only non-empty maps from the source flow.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterNonEmptyFlow(private val source: Flow<Map<Any?, Any?>>) : Flow<Map<Any?, Any?>> {
    override suspend fun collect(collector: FlowCollector<Map<Any?, Any?>>) {
        // A new filtering wrapper is made for every collect call.
        this.source.collect(FilterNonEmptyCollector<Any?>(collector))
    }
}
