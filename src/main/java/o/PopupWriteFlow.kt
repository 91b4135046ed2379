/*
 * Final mapping stage of cacheInScope: collects the untyped upstream and re-emits RowInfoHolder
 * values, using a fresh PopupWriteCollector for each collect call.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PopupWriteFlow(
    private val flow: Flow<*>,
) : Flow<RowInfoHolder<*>> {
    override suspend fun collect(collector: FlowCollector<RowInfoHolder<*>>) {
        flow.collect(
            collector = PopupWriteCollector(
                collector = collector,
                source = this,
            ),
        )
    }
}
