/*
 * Draws a filled circle whose color alpha follows an animation value, clipped to the surface
 * bounds when the state's enabled flag is set. All drawing inputs come from state, a
 * MaxHeightState built from that flag and an animation host, and the animation's value is read
 * again on every drawMagnifier call. The internal constructor leaves state unassigned, so it must
 * be set before drawing. Subclasses supply add and remove for interaction events.
 */
package o

import kotlinx.coroutines.CoroutineScope

abstract class AnimatedMagnifier : SelectionHandleHost {
    /**
     * Reading this before it is assigned throws, since lateinit has no default value.
     */
    lateinit var state: MaxHeightState

    internal constructor()

    constructor(enabled: Boolean, animationHost: AnimationHost<BoxConstraintsSpec>) {
        this.state = MaxHeightState(enabled, animationHost)
    }

    fun drawMagnifier(drawSurface: DrawSurface, radius: Float, color: Long) {
        val maxHeightState = this.state
        // A NaN radius is derived from the surface size instead of being converted to pixels
        val resolvedRadius = if (radius.isNaN()) {
            RadiusMath.defaultRadius(drawSurface as PixelDensity, maxHeightState.enabled, drawSurface.size())
        } else {
            drawSurface.toPx(radius)
        }
        val floatValue = ((maxHeightState.animationHost.spec.animation as AnimationHost<*>).value() as Number).toFloat()
        // A value of zero or below skips drawing entirely.
        if (floatValue > 0.0f) {
            val tintedColor = ColorMath.withAlpha(color, floatValue)
            if (maxHeightState.enabled) {
                val width = SizeMath.width(drawSurface.size())
                val height = SizeMath.height(drawSurface.size())
                val defaults = CursorHolder.defaults
                val clipOp = CursorHolder.defaultClipOp()
                val context = drawSurface.surfaceContext()
                val previousSize = context.size()
                // Clip the drawing to the surface bounds, then restore the previous state
                context.canvas().save()
                context.transform().clipRect(0.0f, 0.0f, width, height, clipOp)
                MagnifierPosition.fillCircle(drawSurface, tintedColor, resolvedRadius, 0L, 0.0f, null, null, 0, 124, null)
                context.canvas().restore()
                // Writes back the size that was saved before drawing.
                context.setSize(previousSize)
                return
            }
            MagnifierPosition.fillCircle(drawSurface, tintedColor, resolvedRadius, 0L, 0.0f, null, null, 0, 124, null)
        }
    }

    abstract fun remove(event: Interactions.Event)

    abstract fun add(event: Interactions.Event, coroutineScope: CoroutineScope)
}
