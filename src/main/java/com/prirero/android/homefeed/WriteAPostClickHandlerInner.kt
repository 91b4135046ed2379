/*
 * Invoking this starts the view model's "write_a_post" action with the captured navigation bar
 * action, which must be an AppScriptInfo or the cast fails.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction

internal class WriteAPostClickHandlerInner(
    private val fragment: HomeFeedComposeFragment,
    private val action: NavigationBarAction,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.runAction("write_a_post", "write_a_post", action as AppScriptInfo)
    }
}
