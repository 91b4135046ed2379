/*
 * Picks one of two fixed colors by reading the collapsed flag through the fragment helper, so the
 * color follows that flag.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class CollapsingToolbarColorProvider(private val collapsed: MutableState<Boolean>) : () -> Color {
    override fun invoke() =
        if (HomeFeedComposeFragment.readBooleanState(collapsed)) {
            // The 32-bit value is masked and moved into the upper half of the ULong, where Color
            // keeps sRGB values.
            Color((4279769370L.toULong() and 0xffffffffUL) shl 32)
        } else {
            Color((3870405560L.toULong() and 0xffffffffUL) shl 32)
        }
}
