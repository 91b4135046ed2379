package com.prirero.android.homefeed

import kotlin.math.roundToInt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * Masking stops sign extension: -3 becomes 0xFFFFFFFD, so x stays 0 instead of -1.
 */
internal class CollapsingToolbarOffsetMapper(private val collapsingFraction: MutableState<Float>) : (Density) -> IntOffset {
    override fun invoke(scope: Density): IntOffset {
        // packed offset: x is 0, y is the rounded value in the low 32 bits
        return IntOffset(0, (collapsingFraction.value.roundToInt().toLong() and 0xffffffffL).toInt())
    }
}
