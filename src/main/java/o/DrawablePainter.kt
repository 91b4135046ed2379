/*
 * Paints an Android Drawable on a Compose canvas and ties the drawable's lifecycle to this painter
 * being remembered. Remembering attaches a lazily built Drawable.Callback, makes the drawable
 * visible and starts it if it is Animatable. Forgetting or abandoning reverses those steps in the
 * opposite order. Each invalidation from the drawable bumps a frame counter and refreshes a cached
 * size; onDraw reads that counter, so an invalidation leads to a repaint. Alpha, color filter and
 * layout direction are passed straight to the drawable.
 */
package o

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * Paints a [Drawable] and keeps it running while this painter is remembered.
 */
class DrawablePainter(val targetDrawable: Drawable) :
    PainterBase(),
    DrawableObserver {

    private val callback: Drawable.Callback by lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(d: Drawable) {
                // Update state to cause recomposition and repaint.
                frame.value = frame.value + 1
                // The intrinsic size can change between frames, so it is re-read on every
                // invalidation.
                sizeState.value = targetDrawable.intrinsicSize()
            }

            override fun scheduleDrawable(d: Drawable, what: Runnable, interval: Long) {
                // The value is the absolute uptime in milliseconds at which the runnable is run on
                // the main looper.
                handler().postAtTime(what, interval)
            }

            override fun unscheduleDrawable(d: Drawable, what: Runnable) {
                handler().removeCallbacks(what)
            }
        }
    }

    private val frame = clientProvider<Int>(0, null)
    /**
     * Starts from the drawable's intrinsic size, or Size.Unspecified if either dimension is
     * negative.
     */
    private val sizeState = clientProvider<Size>(targetDrawable.intrinsicSize(), null)

    init {
        // Drawables without an intrinsic size report negative dimensions, so they keep their
        // default bounds.
        if (targetDrawable.intrinsicWidth >= 0 && targetDrawable.intrinsicHeight >= 0) {
            targetDrawable.updateBounds()
        }
    }

    override fun onRemembered() {
        targetDrawable.callback = callback
        targetDrawable.setVisible(true, true)
        (targetDrawable as? Animatable)?.start()
    }

    override fun onForgotten() {
        // Both exit paths share one teardown, so the animation stops and the callback is detached
        // either way.
        onAbandoned()
    }

    override fun onAbandoned() {
        (targetDrawable as? Animatable)?.stop()
        targetDrawable.setVisible(false, false)
        targetDrawable.callback = null
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Compose alpha 0.5 becomes 127.5, which rounds to 128; inputs above 1 are clamped to 255.
        targetDrawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilterWrapper?): Boolean {
        targetDrawable.colorFilter = colorFilter?.nativeColorFilter
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Below API 23 the direction is not applied and false is returned.
        if (Build.VERSION.SDK_INT >= 23) {
            return targetDrawable.setLayoutDirection(
                when (layoutDirection) {
                    LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                    LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
                },
            )
        }
        return false
    }

    override fun onDraw(drawScope: CanvasDrawScope) {
        drawScope.drawIntoCanvas { canvas ->
            // Read state to subscribe to invalidations.
            frame.value
            // Bounds follow the current draw size, so a 99.6 by 40.2 area gives bounds of 100 by
            // 40.
            targetDrawable.setBounds(
                0,
                0,
                drawScope.size.width.roundToInt(),
                drawScope.size.height.roundToInt(),
            )
            // The finally block restores the canvas even if draw throws, so the save and restore
            // calls stay paired.
            try {
                canvas.save()
                targetDrawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    override fun intrinsicSize(): Size = sizeState.value

    private fun Drawable.updateBounds() {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
}
