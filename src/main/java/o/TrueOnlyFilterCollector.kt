package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * A Boolean collector wrapper that forwards true values downstream and silently discards every
 * false one.
 */
class TrueOnlyFilterCollector(private val collector: FlowCollector<Boolean>): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
