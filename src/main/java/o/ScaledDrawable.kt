/*
 * Wraps a drawable and draws it scaled and centred within this wrapper's bounds, using Coil's size
 * multiplier for the chosen Scale. onBoundsChange computes an offset and a factor, which draw
 * applies to the canvas around the inner drawable kept at its intrinsic size. Alpha, colour
 * filter, tint, level, state and animation calls are forwarded to the inner drawable, and its
 * invalidation and scheduling callbacks are routed back through this wrapper.
 */
package o

import coil.decode.DecodeUtils
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import coil.size.Scale
import kotlin.math.roundToInt

internal class ScaledDrawable(
    private val drawable: Drawable,
    private val scale: Scale,
) : Drawable(), Drawable.Callback, Animatable {

    init {
        // Lets invalidations and scheduled frames from the inner drawable reach whoever holds this
        // wrapper.
        drawable.callback = this
    }

    private var offsetX: Float = 0f
    private var offsetY: Float = 0f
    private var scaleFactor: Float = 1f

    override fun draw(canvas: Canvas) {
        // Restoring in finally keeps the translation and scale from leaking into later drawing
        // even if the inner draw throws.
        val count = canvas.save()
        try {
            canvas.translate(offsetX, offsetY)
            canvas.scale(scaleFactor, scaleFactor)
            drawable.draw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    override fun getAlpha(): Int = drawable.alpha

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = drawable.opacity

    override fun getColorFilter(): ColorFilter? = drawable.colorFilter

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    override fun onBoundsChange(bounds: Rect) {
        val dstWidth = drawable.intrinsicWidth
        val dstHeight = drawable.intrinsicHeight
        // With no intrinsic size the inner drawable simply fills the bounds unscaled.
        if (dstWidth <= 0 || dstHeight <= 0) {
            drawable.bounds = bounds
            offsetX = 0f
            offsetY = 0f
            scaleFactor = 1f
            return
        }

        val srcWidth = bounds.width()
        val srcHeight = bounds.height()
        // Intrinsic size is the source and bounds the target: 100x50 into 200x200 gives 2 with FIT
        // (smaller ratio), scaled 200x100, left 0, top 50; FILL gives 4, scaled 400x200, left
        // -100, top 0.
        val multiplier = DecodeUtils.computeSizeMultiplier(dstWidth, dstHeight, srcWidth, srcHeight, scale)

        val left = ((srcWidth - (dstWidth * multiplier)) / 2.0).roundToInt()
        val top = ((srcHeight - (dstHeight * multiplier)) / 2.0).roundToInt()
        // The inner drawable stays at its intrinsic size from the origin; only the canvas
        // transform scales and places it.
        drawable.setBounds(0, 0, dstWidth, dstHeight)
        offsetX = (bounds.left + left).toFloat()
        offsetY = (bounds.top + top).toFloat()
        scaleFactor = multiplier.toFloat()
    }

    override fun onLevelChange(level: Int) = drawable.setLevel(level)

    override fun onStateChange(state: IntArray) = drawable.setState(state)

    override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth

    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight

    override fun unscheduleDrawable(who: Drawable, what: Runnable) = unscheduleSelf(what)

    override fun invalidateDrawable(who: Drawable) = invalidateSelf()

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = scheduleSelf(what, `when`)

    override fun setTint(tintColor: Int) = drawable.setTint(tintColor)

    override fun setTintList(tint: ColorStateList?) = drawable.setTintList(tint)

    override fun setTintMode(tintMode: PorterDuff.Mode?) = drawable.setTintMode(tintMode)

    override fun setTintBlendMode(blendMode: BlendMode?) = drawable.setTintBlendMode(blendMode)

    /**
     * A non-animatable inner drawable reports not running, and start and stop do nothing.
     */
    override fun isRunning(): Boolean = (drawable as? Animatable)?.isRunning ?: false

    override fun start() {
        (drawable as? Animatable)?.start()
    }

    override fun stop() {
        (drawable as? Animatable)?.stop()
    }
}
