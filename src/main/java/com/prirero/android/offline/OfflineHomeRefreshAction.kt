package com.prirero.android.offline

import o.DelayedNavRefresh

internal class OfflineHomeRefreshAction(private val receiver: DelayedNavRefresh) : () -> Unit {
    override fun invoke() {
        // Delegates to the receiver and keeps no state of its own.
        receiver.refresh()
    }
}
