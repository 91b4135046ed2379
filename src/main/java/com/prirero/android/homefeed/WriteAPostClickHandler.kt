/*
 * On a click, runs the view model's "write_a_post" action with the navigation bar action cast to
 * AppScriptInfo; the cast throws if it is not one.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction

internal class WriteAPostClickHandler(
    private val fragment: HomeFeedComposeFragment,
    private val action: NavigationBarAction,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.runAction("write_a_post", "write_a_post", action as AppScriptInfo)
    }
}
