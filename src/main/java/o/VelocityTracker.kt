/*
 * Estimates pointer velocity from a fixed ring of recent samples. add advances the head and then
 * stores a sample, so head always indexes the newest entry. estimate walks backwards from head,
 * collects samples until a limit is reached, then fits lines through x and y against relative
 * time.
 */
package o

import com.datadog.trace.api.Config
import kotlin.math.abs

interface VelocityTracker {
    fun track(event: PointerEvent): Boolean

    /**
     * Ring buffer of motion samples with least-squares velocity estimation.
     */
    class RingVelocityTracker {
        private var head = 0
        val samples = arrayOfNulls<MotionSample>(MAX_SAMPLES)

        companion object {
            private const val MAX_SAMPLES = 20
            private const val MIN_SAMPLES = 3
            private const val MAX_SPAN_MS = 100f
            private const val MAX_GAP_MS = 40f
            private const val INSUFFICIENT_RELIABILITY = 1f

            // A null config, or one whose AudioAttributesCompatParcelizer flag is false, yields a
            // DefaultVelocityTracker; otherwise a ConfiguredVelocityTracker is built from
            // RemoteActionCompatParcelizer.
            fun create(config: Config?): VelocityTracker =
                config?.takeIf { it.AudioAttributesCompatParcelizer }?.let { ConfiguredVelocityTracker(it.RemoteActionCompatParcelizer) } ?: DefaultVelocityTracker()
        }

        var emptyPacked = DragGestureScope.zero()

        /**
         * Calculate current velocity from sample history.
         */
        fun estimate(): VelocityResult {
            val xs = ArrayList<Float>()
            val ys = ArrayList<Float>()
            val times = ArrayList<Float>()

            var idx = head
            // Before the first add, head is 0 and slot 0 is still empty, so an empty result comes
            // back.
            val newest = samples[idx] ?: return VelocityResult.empty()
            var count = 0
            var oldestIncluded = newest
            var prev = newest

            while (true) {
                val sample = samples[idx] ?: break
                val dt = (newest.position - sample.position).toFloat()
                val gap = abs(sample.position - prev.position).toFloat()
                // The walk stops once the spread from the newest sample exceeds 100 or the step
                // from the last accepted sample exceeds 40, both taken from the position field.
                if (dt > MAX_SPAN_MS || gap > MAX_GAP_MS) break
                val p = sample.timestamp
                xs.add(DragGestureScope.xAt(p))
                ys.add(DragGestureScope.yAt(p))
                times.add(-dt)
                // Steps backwards with wraparound, e.g. from index 0 to 19.
                idx = if (idx == 0) MAX_SAMPLES - 1 else idx - 1
                prev = sample
                oldestIncluded = sample
                // The cap ends the walk before it would come back round to the newest slot after
                // 20 steps.
                count++
                if (count >= MAX_SAMPLES) break
            }

            // With fewer than three samples there is no fit, so the result has zero velocity and
            // reliability 1.
            if (count < MIN_SAMPLES) {
                return VelocityResult(
                    velocity = DragGestureScope.zero(),
                    reliability = INSUFFICIENT_RELIABILITY,
                    recency = newest.position - oldestIncluded.position,
                    durationMs = DragGestureScope.span(newest.timestamp, oldestIncluded.timestamp)
                )
            }

            return try {
                val px = LeastSquares.fit(times, xs)
                val py = LeastSquares.fit(times, ys)
                val vx = px.coefficients[1].toFloat()
                val vy = py.coefficients[1].toFloat()
                // Both slopes are scaled by 1000; the float bits of x go in the upper 32 bits and
                // those of y in the lower 32 bits, e.g. a vx of 0.5 is stored on top as 500f.
                VelocityResult(
                    velocity = DragGestureScope.pack((vx * 1000f).toBits().toLong() shl 32 or ((vy * 1000f).toBits().toLong() and 0xFFFFFFFFL)),
                    reliability = px.confidence * py.confidence,
                    recency = newest.position - oldestIncluded.position,
                    durationMs = DragGestureScope.span(newest.timestamp, oldestIncluded.timestamp)
                )
            } catch (_: IllegalArgumentException) {
                VelocityResult.empty()
            }
        }

        /**
         * Add position sample for velocity calculation.
         */
        fun add(timestamp: Long, position: Long) {
            head = (head + 1) % MAX_SAMPLES
            samples[head] = MotionSample(position, timestamp)
        }
    }
}
