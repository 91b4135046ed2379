/*
 * Asks the given view model to refresh when invoked, for use as a click callback.
 */
package com.prirero.android.offline

import common.OfflineHomeViewModel as DelayedNavRefresh

internal class OfflineHomeRefreshAction(private val receiver: DelayedNavRefresh) : () -> Unit {
    override fun invoke() {
        receiver.refresh()
    }
}
