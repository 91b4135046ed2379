/*
 * Composable root that draws a session surface for the fragment, with a fixed background chosen by
 * isDark. The top bar is built from the two stored colors, and the content comes from the
 * fragment's view-model state.
 */
package com.prirero.android.offline.sessiondetails

import androidx.compose.runtime.Composable
import o.ColorUtils
import o.FlingAnimator

class SessionDetailsFragmentOnCreateViewBody(
    private val isDark: Boolean,
    private val startColor: Long,
    private val endColor: Long,
    private val fragment: SessionDetailsFragment
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        // Masking with 0xffffffff before the shift keeps the lower half of the packed value zero.
        // The colors are rebuilt on every recomposition.
        FlingAnimator.SessionSurface(
            // ARGB value packed into the upper 32 bits
            backgroundColor = if (isDark) ColorUtils.fromPackedValue((0xFF18191A.toULong() and 0xffffffffUL) shl 32) else ColorUtils.fromPackedValue((0xFFF2F2F2.toULong() and 0xffffffffUL) shl 32),
            topBar = SessionDetailsFragmentOnCreateViewContent(startColor, endColor, fragment),
            content = SessionDetailsFragmentOnCreateViewSlot(fragment),
        )

    }

}
