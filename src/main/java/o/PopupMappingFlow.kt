/*
 * Re-emits each RowInfoHolder from the source flow wrapped in a PopupScopedValue together with
 * this flow's scope. Every collect call gets its own PopupMappingCollector; this is the first
 * stage of cacheInScope.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PopupMappingFlow(
    private val flow: Flow<RowInfoHolder<*>>,
    val scope: CoroutineScope,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(
            collector = PopupMappingCollector(
                collector = collector,
                parcelizer = this,
            ),
        )
    }
}
