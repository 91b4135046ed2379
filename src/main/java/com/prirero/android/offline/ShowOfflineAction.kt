package com.prirero.android.offline

import o.BooleanCallback

/**
 * Sets the shown flag, which hideOfflineAfterDelay clears after its delay.
 */
class ShowOfflineAction(private val shown: BooleanCallback<Boolean>) : () -> Unit {
    override fun invoke() {
        shown.isShown = true
    }
}
