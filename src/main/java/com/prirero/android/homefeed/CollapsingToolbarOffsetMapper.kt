package com.prirero.android.homefeed

import kotlin.math.roundToInt
import o.BooleanCallback
import o.ComposedModifier
import lib.IntOffset

/**
 * Masking stops sign extension: -3 becomes 0xFFFFFFFD, so x stays 0 instead of -1.
 */
internal class CollapsingToolbarOffsetMapper(private val collapsingFraction: BooleanCallback<Float>) : (ComposedModifier) -> IntOffset {
    override fun invoke(scope: ComposedModifier): IntOffset {
        // packed offset: x is 0, y is the rounded value in the low 32 bits
        return IntOffset(collapsingFraction.get().roundToInt().toLong() and 0xffffffffL)
    }
}
