/*
 * Declares the abstract contract of a snapping layout. It reports the current and snap positions,
 * the current item info, the animation and settle state and the item count, and picks a snap
 * target from a fling velocity and a decay spec.
 */
package common

import androidx.compose.animation.core.DecayAnimationSpec

internal abstract class SnapperLayout {

    abstract val currentSnapPosition: Int

    abstract val currentPosition: Int

    abstract val itemInfo: SnapperLayoutItemInfo?

    abstract val isAnimating: Boolean

    abstract val isSettled: Boolean

    abstract val itemCount: Int

    /**
     * @return The item position for the given [index]
     */
    abstract fun itemPositionAt(
        index: Int
    ): Int

    abstract fun findSnapPosition(
        velocity: Float,
        layoutBounds: DecayAnimationSpec<Float>,
        swipeRemoveThreshold: Float
    ): Int

}
