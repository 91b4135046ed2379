/*
 * Forwards each InitialState to the wrapped collector, paired with the parent's source inside a
 * Direction.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class FlowMapCollector<T : Any>(
    private val collector: FlowCollector<Direction<T>>,
    private val parent: MapParent<T>
) : FlowCollector<InitialState<T>> {
    override suspend fun emit(value: InitialState<T>) {
        collector.emit(Direction(parent.source, value))
    }
}
