/*
 * Draws a circle whose radius is half the shorter side of the bounds, so it always fits inside
 * them; alpha and colour filter changes go to its single paint and ask for a redraw.
 */
package o

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** A filled circle in one colour, centred in the bounds (a row's disclosure mark). */
open class CircleDrawable(color: Int) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // Bounds of 40 by 24 give a radius of 12.
        val radius = minOf(b.width(), b.height()) / 2f
        // Empty bounds draw nothing.
        if (radius <= 0f) return
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
