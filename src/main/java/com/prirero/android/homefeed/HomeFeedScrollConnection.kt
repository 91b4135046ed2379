/*
 * Tracks a vertical offset driven by nested scrolling. Each pre-scroll adds the available y delta
 * to the shared state, clamped to between -maxOffset and 0. It consumes nothing, so the child
 * still scrolls by the full amount. The post-scroll and fling callbacks also consume nothing.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class HomeFeedScrollConnection internal constructor(
    private val offset: MutableState<Float>,
    private val maxOffset: Float
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val y = available.y
        // Example: with offset -30, maxOffset 50 and a delta of -40, the sum -70 is clamped to
        // -50.
        offset.value = (offset.value + y)
                .coerceIn(-maxOffset, 0f)

        return Offset.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return Velocity.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return Velocity.Zero
    }
}
