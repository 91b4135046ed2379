/*
 * A replacement span that either paints a SpanImageDrawable in place of its characters or redraws
 * the characters itself, optionally styled as a link. getSize reports the span's width and, for
 * images, raises the line ascent to the image's height. draw passes the current line and text size
 * to the info object and refreshes it if flagged, then paints the image bottom-aligned or the text
 * vertically centred.
 */
package o

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan

open class UnderlineReplacementSpan(
    private val monitor: DatadogRumMonitor,
    val info: SpanImageDrawable,
    private val underline: Boolean,
) : ReplacementSpan() {
    private val lineIndex = 0

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        return if (info.drawable != null) {
            val bounds = info.bounds
            // fm is null when only the width is needed. When it is given, the ascent spans the
            // image's bottom bound and nothing is reserved below the baseline.
            if (fm != null) {
                fm.ascent = -bounds.bottom
                fm.descent = 0
                fm.top = fm.ascent
                fm.bottom = 0
            }
            bounds.right
        } else {
            if (underline) {
                paint.isUnderlineText = monitor.underlineLinks
                if (paint is TextPaint) {
                    paint.color = paint.linkColor
                }
            }
            (paint.measureText(
                text, start, end
            ) + 0.5f).toInt()
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val info = info
        val line =
            CanvasMetrics.measureLine(
                canvas,
                text,
            )
        val textSize = paint.textSize
        // The line and text size are stored before the needsLayout check, so any refresh runs
        // after they are updated.
        info.lineIndex = line
        info.textSize = textSize

        if (info.needsLayout) {
            info.refresh()
        }

        if (info.drawable != null) {
            // Bottom-aligns the image. With bottom 100 and bounds.bottom 40, the image is drawn
            // from y 60.
            val y = bottom - info.bounds.bottom
            // Restoring in finally undoes the translate even if drawing throws, so later drawing
            // is not shifted.
            val restoreCount = canvas.save()
            try {
                canvas.translate(x, y.toFloat())
                info.draw(canvas)
            } finally {
                canvas.restoreToCount(restoreCount)
            }
        } else {
            // Centre the text vertically between top and bottom.
            val fOffset = (bottom - top) / 2 + top - ((
                paint.descent() +
                    paint.ascent()
            ) / 2.0f + 0.5f)
            // Worked example: top 0, bottom 40, ascent -30 and descent 8 give 20 - (-11 + 0.5) =
            // 30.5, which is truncated to a baseline of 30.
            val drawY = fOffset.toInt().toFloat()

            if (underline) {
                paint.isUnderlineText = monitor.underlineLinks
                if (paint is TextPaint) {
                    paint.color = paint.linkColor
                }
            }
            canvas.drawText(
                text,
                start,
                end,
                x,
                drawY,
                paint,
            )
        }
    }
}
