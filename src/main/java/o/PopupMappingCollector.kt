/*
 * Casts each upstream value to a RowInfoHolder and emits it downstream paired with the owning
 * flow's scope.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class PopupMappingCollector(
    private val collector: FlowCollector<Any?>,
    private val parcelizer: PopupMappingFlow,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value of another type fails this cast.
        value as RowInfoHolder<*>
        collector.emit(
            PopupScopedValue(
                parcelizer.scope,
                value,
            )
        )
    }
}
