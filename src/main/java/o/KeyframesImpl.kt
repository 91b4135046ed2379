/*
 * Computes values and velocities for a finite keyframe animation with a fixed duration and zero
 * delay. valueFromNanos finds the keyframes around the clamped play time, eases the fraction
 * between them and writes interpolated components into a reused vector. velocityFromNanos takes
 * two value samples one millisecond apart and turns their difference into a velocity. Returned
 * vectors are shared, so the next call on the same instance overwrites them.
 */
package o

internal class KeyframesImpl<V : VectorValue>(
    private val keyframes: Map<Int, Pair<V, EasingFunction>>,
    private val durationMillis: Int,
    delayMillis: Int,
) : DurationBasedVectorSpec<V> {

    // The delay is always zero; the delayMillis argument is not used.
    private val delayTime: Int = 0

    private lateinit var valueVector: V

    private lateinit var velocityVector: V

    override fun isInfinite(): Boolean {
        return false
    }

    override fun duration(): Int = durationMillis

    override fun delay(): Int = delayTime

    override fun valueFromNanos(playTimeNanos: Long, startValue: V, endValue: V, startVelocity: V): V {
        // Nanos become whole millis and are clamped to 0..durationMillis, e.g. 450_000_000 ns with
        // a 400 ms duration gives 400.
        val adjustedPlayTime =
            (playTimeNanos / 1000000L - delayTime).coerceIn(0, durationMillis.toLong()).toInt()
        var easing: EasingFunction
        var startKeyframeValue: V
        var startTimeStamp = 0
        var endKeyframeValue: V
        var endTimeStamp = durationMillis

        // An exact keyframe hit is checked before the bounds, so a keyframe at 0 or at
        // durationMillis overrides startValue or endValue.
        if (keyframes.containsKey(adjustedPlayTime)) {
            return keyframes.getValue(adjustedPlayTime).first
        }

        if (adjustedPlayTime >= durationMillis) return endValue
        if (adjustedPlayTime <= 0) return startValue

        // Fallback easing when no earlier keyframe provides one
        easing = Easings.defaultEasing()
        startKeyframeValue = startValue
        endKeyframeValue = endValue

        // Picks the latest keyframe strictly before the play time and the earliest strictly after
        // it, taking easing from the start keyframe; keyframes at 100 and 300 ms with play time
        // 200 give a raw fraction of 0.5.
        keyframes.entries.forEach { (t, u) ->
            if (adjustedPlayTime > t && t >= startTimeStamp) {
                startTimeStamp = t
                startKeyframeValue = u.first
                easing = u.second
            }

            if (adjustedPlayTime < t && t <= endTimeStamp) {
                endKeyframeValue = u.first
                endTimeStamp = t
            }
        }

        // Now we know what the start and end type can use the start one to set the vector
        val fraction = easing.transform(
            (adjustedPlayTime - startTimeStamp).toFloat() / (endTimeStamp - startTimeStamp)
        )

        ensureVectors(startValue)

        for (i in 0 until startKeyframeValue.componentCount()) {
            valueVector.setValueAt(
                i, Interpolation.lerp(
                    startKeyframeValue.valueAt(i), endKeyframeValue.valueAt(i), fraction
                )
            )
        }

        return valueVector
    }

    private fun ensureVectors(startValue: V) {
        if (!::valueVector.isInitialized) {
            valueVector = startValue.newVector() as V
            velocityVector = startValue.newVector() as V
        }
    }

    override fun velocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): V {
        val playTimeMillis = (playTimeNanos / 1000000L - delayTime).coerceIn(0, durationMillis.toLong())
        if (playTimeMillis <= 0L) return initialVelocity

        // Velocity is a one-millisecond finite difference scaled to seconds, so values 2.0 at 99
        // ms and 2.5 at 100 ms give 500 per second; the earlier sample is copied into
        // velocityVector first because valueFromNanos returns the shared valueVector.
        val startValue = VectorSpecs.valueAtMillis(
            this@KeyframesImpl,
            playTimeMillis - 1,
            initialValue,
            targetValue,
            initialVelocity
        )
        ensureVectors(initialValue)
        for (i in 0 until startValue.componentCount()) {
            velocityVector.setValueAt(i, startValue.valueAt(i))
        }
        val endValue = VectorSpecs.valueAtMillis(
            this@KeyframesImpl,
            playTimeMillis,
            initialValue,
            targetValue,
            initialVelocity
        )
        ensureVectors(initialValue)
        for (i in 0 until startValue.componentCount()) {
            velocityVector.setValueAt(
                i,
                (endValue.valueAt(i) - velocityVector.valueAt(i)) * 1000f
            ) // Timestamps are millis -> *1000 to yield unit/sec
        }
        return velocityVector
    }
}
