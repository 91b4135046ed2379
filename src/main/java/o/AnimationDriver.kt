/*
 * Drives a list of timed animations from frame callbacks. Animate, run in a restart group,
 * launches an effect that loops awaiting frames while the driver runs or a restart is requested.
 * Each frame reaches onFrame through FrameCallback, which advances every unfinished Animation,
 * writes its sampled value to its state, and clears the running flag once all have finished.
 */
package o

internal class AnimationDriver {
    /**
     * The backing array starts with 16 slots; onFrame reads only the first size entries.
     */
    val animations: PropagatorList<Animation<*, *>> =
        PropagatorList(arrayOfNulls<Animation<*, *>?>(16))
    val restartRequested: Button.Config<Boolean> =
        StateFactory.read(false, null)
    private val isRunning: Button.Config<Boolean> =
        StateFactory.read(true, null)
    /**
     * This sentinel means no frame has been seen yet; the first frame time replaces it and stays
     * the base for every later play time.
     */
    private var lastFrameTime: Long = Long.MIN_VALUE

    fun Animate(composer: ComposeSession, changed: Int) {
        val restartComposer: ComposeSession = composer.startRestartGroup(2102343854)
        if (isRunning.value || restartRequested.value) {
            EffectLauncher.launch(this, {
                while (true) {
                    FrameClock.awaitFrame(FrameCallback(this@AnimationDriver))
                }
            }, restartComposer, 8)
        }
        // The returned scope reruns Animate on recomposition with bit 0 of changed set.
        restartComposer.endRestartGroup()?.read { nextComposer, _ ->
            Animate(nextComposer, changed or 1)
        }
    }

    class Animation<T, V : Value>(
        val owner: AnimationDriver,
        var startValue: T,
        var endValue: T,
        val transform: Transform<T, V>,
        var animationSpec: AnimationSpec<T>
    ) : ListFlow<T> {
        val valueFlow: Button.Config<T> =
            StateFactory.read(startValue, null)
        /**
         * This is sampled by elapsed nanoseconds in onFrame.
         */
        var animation: VectorizedAnimation<T, V> =
            VectorizedAnimation(animationSpec, transform, startValue, endValue)

        var startOffset: Long = 0
        var firstFrame: Boolean = false
        var finished: Boolean = false

        override val value: T
            get() = valueFlow.value
    }

    companion object {
        @JvmStatic
        fun requestRestart(
            driver: AnimationDriver,
            value: Boolean,
        ) {
            driver.restartRequested.write(true)
        }

        @JvmStatic
        fun onFrame(
            driver: AnimationDriver,
            frameTime: Long,
        ) {
            if (driver.lastFrameTime == Long.MIN_VALUE) {
                driver.lastFrameTime = frameTime
            }
            val startTime: Long = driver.lastFrameTime
            val list: PropagatorList<Animation<*, *>> = driver.animations
            var allFinished = true

            val count: Int = list.size
            if (count > 0) {
                val item = list.item
                var index = 0
                do {
                    @Suppress("UNCHECKED_CAST")
                    val it = item[index] as Animation<Any?, *>
                    if (!it.finished) {
                        // Play time counts from the first frame ever seen. For example, if the
                        // first frame was at 1000 and this frame is at 1500, playTime is 500; with
                        // firstFrame set, startOffset becomes 500, so a frame at 1600 samples at
                        // 100.
                        val playTime: Long = frameTime - startTime
                        it.owner.restartRequested.write(false)
                        if (it.firstFrame) {
                            it.firstFrame = false
                            it.startOffset = playTime
                        }
                        val startOffset: Long = playTime - it.startOffset
                        val animation: VectorizedAnimation<Any?, *> = it.animation
                        val current: Any? = animation.getValueAt(startOffset)
                        it.valueFlow.write(current)
                        // Finished animations are skipped on later frames but still count toward
                        // allFinished.
                        it.finished = startOffset >= (it.animation as TimedAnimation<*, *>).durationNanos()
                    }
                    allFinished = it.finished && allFinished
                } while (++index < count)
            }
            // Running stays true while any animation is unfinished; an empty list counts as all
            // finished.
            driver.isRunning.write(false == allFinished)
        }
    }
}
