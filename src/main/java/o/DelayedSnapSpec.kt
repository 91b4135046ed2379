/*
 * Animation spec that holds the start value until the delay has passed and then jumps straight to
 * the end value. Its duration is zero, so the whole run lasts only as long as the delay, and the
 * velocity always stays at the initial value.
 */
package o

class DelayedSnapSpec<V : AnimationVector>(private val delayMillis: Int = 0) :
    DurationBasedSpec<V> {
    
    override fun delayMillis(): Int {
        return delayMillis
    }

    override fun valueAtNanos(playTimeNanos: Long, start: V, end: V, initialVelocity: V): V {
        // Example: with delayMillis 200, a play time of 199_999_999 ns returns start and
        // 200_000_000 ns returns end.
        return if (playTimeNanos < delayMillis * 1_000_000L) start else end
    }

    override fun isInfinite(): Boolean {
        return false
    }
    override fun durationNanos(start: V, end: V, initialVelocity: V): Long {
        return DurationBasedSpec.Defaults.durationNanos(this ,start, end, initialVelocity)
    }

    override fun durationMillis(): Int {
        return 0
    }

    override fun endVelocity(start: V, end: V, initialVelocity: V): V {
        return DurationBasedSpec.Defaults.endVelocity(this, start, end, initialVelocity)
    }

    override fun velocityAtNanos(playTimeNanos: Long, start: V, end: V, initialVelocity: V): V {
        return initialVelocity
    }
}
