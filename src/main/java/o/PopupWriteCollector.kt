/*
 * Unwraps each PopupScopedValue into a RowInfoHolder made from its shared flow and its parent's
 * key, then passes it downstream.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class PopupWriteCollector(
    private val collector: FlowCollector<RowInfoHolder<*>>,
    private val source: PopupWriteFlow,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value type fails this cast.
        value as PopupScopedValue<*>
        collector.emit(
            RowInfoHolder(
                value.shared.flow,
                value.parent.key,
            )
        )
    }
}
