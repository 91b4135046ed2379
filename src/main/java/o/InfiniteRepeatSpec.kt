/*
 * Replays a duration-based animation forever. Each iteration lasts the base spec's delay plus its
 * duration. The durationMillis argument shifts the timeline forward. Value and velocity are both
 * taken from the base spec at a play time that is mapped into the current iteration, and in
 * Reverse mode every odd iteration runs backwards.
 */
package o

import androidx.compose.animation.core.RepeatMode

class InfiniteRepeatSpec<V : AnimationVector>(
    private val baseAnimation: DurationBasedSpec<V>,
    private val repeatMode: RepeatMode,
    durationMillis: Long
) : VectorAnimationSpec<V> {
    /**
     * Example: a base delay of 100 ms and a duration of 300 ms give 400_000_000 ns per iteration.
     */
    private val iterationDurationNanos: Long =
        (baseAnimation.delayMillis() + baseAnimation.durationMillis()) * 1_000_000L
    /**
     * The constructor's durationMillis serves only as a start offset added to every play time.
     */
    private val offsetNanos: Long = durationMillis * 1_000_000

    override fun durationNanos(start: V, end: V, initialVelocity: V): Long {
        // Long.MAX_VALUE marks the animation as never finishing.
        return Long.MAX_VALUE
    }

    override fun endVelocity(start: V, end: V, initialVelocity: V): V
    {
        return VectorAnimationSpec.Defaults.endVelocity(this ,start, end, initialVelocity)
    }

    // Maps the overall play time into the current iteration; odd iterations run backwards in reverse mode
    private fun iterationPlayTime(playTimeNanos: Long): Long {
        val clampedPlayTime = playTimeNanos + offsetNanos

        if (clampedPlayTime <= 0) return 0
        val progressInIteration =
            clampedPlayTime / iterationDurationNanos
        // Example: with 400 ms iterations and no offset, a play time of 900 ms gives iteration 2,
        // which is even, so the result is 100 ms. A play time of 500 ms in Reverse gives iteration
        // 1, so the result is 800 - 500 = 300 ms, counting backwards.
        return if (repeatMode == RepeatMode.Restart || progressInIteration % 2 == 0L) {
            clampedPlayTime - (progressInIteration * iterationDurationNanos)
        } else {
            (progressInIteration + 1) * iterationDurationNanos - clampedPlayTime
        }
    }

    private fun iterationStartVelocity(
        playTimeNanos: Long,
        start: V,
        initialVelocity: V,
        end: V
    ): V =
        if (playTimeNanos + offsetNanos > iterationDurationNanos) {
            velocityAtNanos(
                iterationDurationNanos - offsetNanos,
                start,
                end,
                initialVelocity
            )
        } else {
            initialVelocity
        }

    override fun isInfinite(): Boolean {
        return true
    }

    override fun valueAtNanos(playTimeNanos: Long, start: V, end: V, initialVelocity: V): V =
        baseAnimation.valueAtNanos(
            iterationPlayTime(playTimeNanos),
            start,
            end,
            iterationStartVelocity(playTimeNanos, start, initialVelocity, end)
        )

    override fun velocityAtNanos(
        playTimeNanos: Long,
        start: V,
        end: V,
        initialVelocity: V
    ): V {
        return baseAnimation.velocityAtNanos(iterationPlayTime(playTimeNanos), start, end, iterationStartVelocity(playTimeNanos, start, initialVelocity, end) )
    }
}
