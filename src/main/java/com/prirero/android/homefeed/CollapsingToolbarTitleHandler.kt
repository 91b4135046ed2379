package com.prirero.android.homefeed

import o.BackHandlerCallback
import lib.ListFlow
import lib.TextActions
import lib.ThreadNameHolder

internal class CollapsingToolbarTitleHandler(
    private val focusManager: BackHandlerCallback?,
    private val keyboardController: ThreadNameHolder,
    private val values: HomeFeedComposeFragment.BlocksListStateHolder
) : (TextActions.Scope) -> Unit {
    /**
     * Clears focus, then submits the flow's current value; a non-String value makes the cast
     * throw.
     */
    override fun invoke(scope: TextActions.Scope) {
        focusManager?.onBack()
        ThreadNameHolder.submit(keyboardController, (values.flow as ListFlow<*>).get() as String)
    }
}
