/*
 * Composable top bar that passes ActionButton an empty string, the two Long colors converted by
 * ColorUtils.toColor, and an action that navigates the fragment up.
 */
package com.prirero.android.offline.sessiondetails

import androidx.compose.runtime.Composable
import o.ActionButton
import o.ColorUtils

class SessionDetailsFragmentOnCreateViewContent(
    private val startColor: Long,
    private val endColor: Long,
    private val fragment: SessionDetailsFragment
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        ActionButton(
            "",
            ColorUtils.toColor(startColor),
            ColorUtils.toColor(endColor),
            SessionDetailsFragmentOnCreateViewAction(fragment),
        )

    }

}
