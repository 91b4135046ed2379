package com.prirero.android.homefeed

import o.BooleanCallback
import lib.ColorUtils

internal class CollapsingToolbarColorProvider(private val collapsed: BooleanCallback<Boolean>) : () -> ColorUtils {
    /**
     * Collapsed picks the first value, expanded the second; each is shifted into the upper 32
     * bits.
     */
    override fun invoke() =
        if (HomeFeedComposeFragment.readFlag(collapsed)) {
            ColorUtils.fromLong((4279769370L.toULong() and 0xffffffffUL) shl 32)
        } else {
            ColorUtils.fromLong((3870405560L.toULong() and 0xffffffffUL) shl 32)
        }
}
