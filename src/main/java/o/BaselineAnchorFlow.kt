/*
 * Wraps rowInfo's flow so the tracker is told PAGE_EVENT_FLOW when each collection starts and when
 * it ends by completion, error or cancellation, then pairs that flow with scope in a ScopedFlow.
 */
package o

import androidx.paging.ActiveFlowTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class BaselineAnchorFlow<T : Any> private constructor(
    private val scope: CoroutineScope,
    internal val rowInfo: RowInfoHolder<T>,
    val tracker: ActiveFlowTracker?
) {
    val flow: ScopedFlow<T> = ScopedFlow(
        rowInfo.flow
            .onStart {
                tracker?.read(ActiveFlowTracker.FlowType.PAGE_EVENT_FLOW)
            }
            .onCompletion {
                tracker?.AudioAttributesCompatParcelizer(ActiveFlowTracker.FlowType.PAGE_EVENT_FLOW)
            },
        scope
    )

    /**
     * Leaves tracker null, so neither start nor end is reported.
     */
    constructor(scope: CoroutineScope, rowInfo: RowInfoHolder<T>) : this(scope = scope, rowInfo = rowInfo, tracker = null)
}
