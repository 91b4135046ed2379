/*
 * Draws a translucent full-width rule under list items of levels 1 and 2 and lets the theme style
 * their text, while adding no indentation. The Rect and Paint fields are reused across draws, and
 * the Paint is reset from the line's paint each time before its colour and style are changed.
 */
package app

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import android.text.style.LeadingMarginSpan
import android.text.style.MetricAffectingSpan

class BulletLeadingMarginSpan(
    private val monitor: MarkdownTheme,
    private val listType: Int,
) : MetricAffectingSpan(), LeadingMarginSpan {

    private val rect = DrawingObjects.rect()
    private val bulletPaint = DrawingObjects.paint()

    override fun getLeadingMargin(first: Boolean) = 0

    @Suppress("LongParameterList", "TooManyFunctions")
    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout,
    ) {
        val listType = listType
        // Only levels 1 and 2 draw a translucent rule along the bottom edge, once per span.
        if ((
            listType == 1 || listType == 2
                ) &&
            (text as? Spanned)?.getSpanEnd(this@BulletLeadingMarginSpan) == end
        ) {
            val bulletPaint = bulletPaint.apply { set(paint) }
            // Keeps the line colour's RGB and replaces its alpha with 0x4b, so the rule is a faint
            // version of the text colour.
            bulletPaint.color = bulletPaint.color and 0xffffff or 0x4b000000
            bulletPaint.style = Paint.Style.FILL

            val strokeWidthOverride = monitor.strokeWidthOverride

            // A negative override keeps the text paint's stroke width; 0 or more replaces it.
            if (strokeWidthOverride >= 0) {
                bulletPaint.strokeWidth = strokeWidthOverride.toFloat()
            }

            val strokeWidth = bulletPaint.strokeWidth
            // With a width of 0 nothing is drawn.
            if (strokeWidth > 0f) {
                val rect = rect.apply {
                    // Rounds the top edge, e.g. bottom 100 and width 2 give (98.5).toInt() = 98, a
                    // rule from 98 to 100.
                    val top = (bottom - strokeWidth + 0.5f).toInt()
                    // Left-to-right lines extend right from x; right-to-left lines extend left
                    // from x by the canvas width.
                    if (dir > 0) {
                        val left = x
                        val right = canvas.width
                        set(left, top, right, bottom)
                    } else {
                        val right = x
                        val left = x - canvas.width
                        set(left, top, right, bottom)
                    }
                }
                canvas.drawRect(rect, bulletPaint)
            }
        }
    }

    /**
     * Both measuring and drawing get the same theme style for this level, so line metrics match
     * what is painted.
     */
    override fun updateMeasureState(paint: TextPaint) = monitor.applyStyle(paint, listType)
    override fun updateDrawState(paint: TextPaint) = monitor.applyStyle(paint, listType)
}
