package com.prirero.android.homefeed

import o.BooleanCallback
import lib.LongPressDragObserver

/**
 * Copies the observer's active state into collapsed every time it is invoked.
 */
internal class CollapsingToolbarSelectionHandler(
    private val collapsed: BooleanCallback<Boolean>
) : (LongPressDragObserver) -> Unit {
    override fun invoke(observer: LongPressDragObserver) {
        HomeFeedComposeFragment.updateCollapsed(collapsed, observer.isActive())
    }
}
