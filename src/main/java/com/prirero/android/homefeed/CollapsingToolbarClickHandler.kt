package com.prirero.android.homefeed

import o.BackHandlerCallback
import lib.ThreadNameHolder

internal class CollapsingToolbarClickHandler(
    private val focusManager: BackHandlerCallback?,
    private val keyboardController: ThreadNameHolder,
    private val values: HomeFeedComposeFragment.BlocksListStateHolder
) : (() -> Unit) {
    /**
     * Clears focus, releases the keyboard, then empties the query, in that order.
     */
    override fun invoke() {
        focusManager?.onBack()
        keyboardController.release()
        values.flow.set("")
    }
}
