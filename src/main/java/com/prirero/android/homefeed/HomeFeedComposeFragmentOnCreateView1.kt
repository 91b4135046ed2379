/*
 * Zero-argument callback that, when invoked, has the fragment's view model run the navigation bar
 * action as an AppScriptInfo, passing "write_a_post_fab" as both leading arguments.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class HomeFeedComposeFragmentOnCreateView1(
    private val fragment: HomeFeedComposeFragment,
    private val action: NavigationBarAction
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.viewModel
            .runAction("write_a_post_fab", "write_a_post_fab", action as AppScriptInfo)
    }
}
