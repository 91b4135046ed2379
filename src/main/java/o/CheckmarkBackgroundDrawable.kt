package o

import android.graphics.Canvas

/** The check mark on a filled circle of the background colour (a selected item's badge). */
class CheckmarkBackgroundDrawable(checkmarkColor: Int?, backgroundColor: Int?) : CheckmarkDrawable(checkmarkColor, backgroundColor) {

    override fun drawBackground(canvas: Canvas, size: Float) {
        backgroundPaint?.let { canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), size / 2f, it) }
    }
}
