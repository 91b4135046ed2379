package o

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A check mark in the theme's checkmark colour, drawn to fill the bounds, over a fill of the
 * background colour when one is given (either colour null: the paint's default / no fill).
 */
open class CheckmarkDrawable(checkmarkColor: Int?, backgroundColor: Int?) : Drawable() {

    protected val checkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        if (checkmarkColor != null) color = checkmarkColor
    }
    protected val backgroundPaint: Paint? = backgroundColor?.let { c -> Paint(Paint.ANTI_ALIAS_FLAG).apply { color = c } }
    private val path = Path()

    override fun draw(canvas: Canvas) {
        val b = bounds
        val size = minOf(b.width(), b.height()).toFloat()
        if (size <= 0f) return
        drawBackground(canvas, size)
        checkPaint.strokeWidth = size / 10f
        val left = b.exactCenterX() - size / 2f
        val top = b.exactCenterY() - size / 2f
        path.reset()
        path.moveTo(left + size * 0.25f, top + size * 0.52f)
        path.lineTo(left + size * 0.43f, top + size * 0.70f)
        path.lineTo(left + size * 0.75f, top + size * 0.34f)
        canvas.drawPath(path, checkPaint)
    }

    /** The fill behind the mark: the whole bounds. */
    protected open fun drawBackground(canvas: Canvas, size: Float) {
        backgroundPaint?.let { canvas.drawRect(bounds, it) }
    }

    override fun setAlpha(alpha: Int) {
        checkPaint.alpha = alpha
        backgroundPaint?.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        checkPaint.colorFilter = colorFilter
        backgroundPaint?.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
