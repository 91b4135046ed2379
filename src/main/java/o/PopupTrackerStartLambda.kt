/*
 * Start hook paired with PopupTrackerCollectLambda: ignores the collector and calls the tracker's
 * read method before collection begins, but only when a tracker is given.
 */
package o

import androidx.paging.ActiveFlowTracker

import kotlinx.coroutines.flow.FlowCollector

class PopupTrackerStartLambda(
    private val tracker: ActiveFlowTracker?,
) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        invokeSuspend()
    }

    suspend fun invokeSuspend() {
        if (tracker != null) {
            val type = ActiveFlowTracker.FlowType.PAGED_DATA_FLOW
            tracker.read()
        }
    }
}
