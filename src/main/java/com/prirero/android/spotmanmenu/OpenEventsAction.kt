/*
 * Zero-argument callback that runs a new OpenEventsListFunction against the fragment each time it
 * is invoked.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.functions.OpenEventsListFunction

internal class OpenEventsAction(
    private val fragment: SpotManMenuComposeFragment,
) : () -> Unit {
    override fun invoke() {
        OpenEventsListFunction().execute(fragment)
    }
}
