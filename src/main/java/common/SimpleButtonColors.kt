/*
 * Supplies button background and content colours, picking the enabled or disabled value and
 * wrapping it in state remembered by the composer, and compares instances by their four colour
 * values.
 */
package common

import android.animation.Animator

class SimpleButtonColors(
        private val backgroundEnabled: Long,
        private val contentEnabled: Long,
        private val backgroundDisabled: Long,
        private val contentDisabled: Long
) : ButtonColorScheme {

    interface Listener {
        fun onAnimationResume(p0: Animator)

        fun onAnimationPause(p0: Animator)
    }

    /**
     * Wraps the remembered state in its own composer group, keyed by a fixed number, so its slot
     * stays separate from the one in contentFor.
     */
    override fun backgroundFor(enabled: Boolean, composer: UiComposer, changed: Int): ListFlow<ColorUtils> {
        composer.beginGroup(-655254499)
        val targetValue = if (enabled) backgroundEnabled else backgroundDisabled
        val animatable = StateMemory.remembered(ColorUtils.box(targetValue), composer, 0)
        composer.finishGroup()
        return animatable
    }

    override fun contentFor(enabled: Boolean, composer: UiComposer, changed: Int): ListFlow<ColorUtils> {
        composer.beginGroup(-2133647540)
        val targetValue = if (enabled) contentEnabled else contentDisabled
        val animatable = StateMemory.remembered(ColorUtils.box(targetValue), composer, 0)
        composer.finishGroup()
        return animatable
    }

    /**
     * Compares the colours field by field through ColorUtils.sameValue, and all four must match;
     * hashCode combines the same four fields so that equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SimpleButtonColors) return false

        if (!ColorUtils.sameValue(backgroundEnabled, other.backgroundEnabled)) return false
        if (!ColorUtils.sameValue(contentEnabled, other.contentEnabled)) return false
        if (!ColorUtils.sameValue(backgroundDisabled, other.backgroundDisabled)) return false
        if (!ColorUtils.sameValue(contentDisabled, other.contentDisabled)) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 chain over the fields, in the same order as equals.
        var result = ColorUtils.hashOf(backgroundEnabled)
        result = 31 * result + ColorUtils.hashOf(contentEnabled)
        result = 31 * result + ColorUtils.hashOf(backgroundDisabled)
        result = 31 * result + ColorUtils.hashOf(contentDisabled)
        return result
    }
}
