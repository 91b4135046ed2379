/*
 * Wraps a Boolean collector so that only true values reach it and false values are dropped.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class TrueOnlyCollector(private val collector: FlowCollector<Boolean>): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
