package com.prirero.android.eventlist

import common.EventRowDispatcher

/**
 * Runnable that dispatches an event row action when it runs.
 */
class DeferredTask(
    @JvmField var obj: EventRowDispatcher.Receiver?,
    @JvmField var eventRowViewType: Int,
    @JvmField var data: Any?
): Runnable {
    override fun run() {
        EventRowDispatcher.dispatch(obj, eventRowViewType, data)
    }
}
