/*
 * Completion hook that ignores the collector and the cause. When a tracker is present, it calls
 * the tracker once as collection ends; with a null tracker it does nothing.
 */
package o

import androidx.paging.ActiveFlowTracker

import kotlinx.coroutines.flow.FlowCollector

class PopupTrackerCollectLambda(
    private val tracker: ActiveFlowTracker?,
) : suspend (FlowCollector<*>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable?) {
        invokeSuspend()
    }

    suspend fun invokeSuspend() {
        if (tracker != null) {
            val type = ActiveFlowTracker.FlowType.PAGED_DATA_FLOW
            tracker.AudioAttributesCompatParcelizer()
        }
    }
}
