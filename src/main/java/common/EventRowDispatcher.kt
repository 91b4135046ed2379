package common

/**
 * Hands an event row's action (its row view type and data) to its receiver; com.prirero.android.eventlist.DeferredTask
 * runs it later. Without a receiver nothing happens.
 */
object EventRowDispatcher {
    interface Receiver {
        fun onEventRow(eventRowViewType: Int, data: Any?)
    }

    @JvmStatic
    fun dispatch(receiver: Receiver?, eventRowViewType: Int, data: Any?) {
        receiver?.onEventRow(eventRowViewType, data)
    }
}
