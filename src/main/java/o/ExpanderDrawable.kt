package o

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The expander arrow of a list group: a downward chevron in the theme's font color (the paint's
 * default color when the theme gives none), drawn to fill the bounds.
 */
class ExpanderDrawable(color: Int?) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        if (color != null) this.color = color
    }
    private val path = Path()

    override fun draw(canvas: Canvas) {
        val b = bounds
        val size = minOf(b.width(), b.height()).toFloat()
        if (size <= 0f) return
        paint.strokeWidth = size / 10f
        val cx = b.exactCenterX()
        val cy = b.exactCenterY()
        val half = size / 4f
        path.reset()
        path.moveTo(cx - half, cy - half / 2f)
        path.lineTo(cx, cy + half / 2f)
        path.lineTo(cx + half, cy - half / 2f)
        canvas.drawPath(path, paint)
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
