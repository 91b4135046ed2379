/*
 * Draws a filled shape with an optional outline and a line of text centered inside it, built
 * through a fluent Builder. The fill comes from ShapeDrawable's own paint, while the border and
 * text use separate paints made once from the builder's values. Width, height and text size of -1
 * mean "derive from bounds" at draw time. The builder is exposed through two interfaces: config()
 * and useDefaultTypeface() switch between them. build() fixes the shape to an oval and sets the
 * text and fill color before constructing the drawable.
 */
package o

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.RoundRectShape

class TextDrawable private constructor(builder: Builder) : ShapeDrawable(builder.mShape) {

    private val text: String = builder.mText
    private val width: Int = builder.mWidth
    private val height: Int = builder.mHeight
    private val shape: RectShape = builder.mShape
    private val fontSize: Int = builder.mTextSize
    /**
     * With CENTER alignment, the x passed to drawText is the horizontal middle of the text.
     */
    private val textPaint: Paint = Paint().apply {
        color = builder.mTextColor
        isAntiAlias = true
        isFakeBoldText = builder.mBold
        style = Paint.Style.FILL
        typeface = builder.mTypeface
        textAlign = Paint.Align.CENTER
        strokeWidth = builder.mBorderThickness.toFloat()
    }
    private val borderWidth: Int = builder.mBorderThickness
    private val borderPaint: Paint = Paint().apply {
        color = builder.mTextColor
        style = Paint.Style.STROKE
        strokeWidth = borderWidth.toFloat()
    }
    private val cornerRadius: Float = 0f

    init {
        // The fill color goes to ShapeDrawable's inherited paint, which super.draw uses for the
        // shape body.
        paint.color = builder.mFillColor
    }

    override fun draw(canvas: Canvas) {
        // The filled shape is painted first, so the border and text are drawn over it.
        super.draw(canvas)
        val r = bounds
        if (borderWidth > 0) {
            val rect = RectF(bounds)
            // A stroke is centered on its path, so insetting by half its width keeps it inside the
            // bounds; thickness 2 insets by 1, and integer division makes thickness 3 inset by 1
            // too.
            val half = (borderWidth / 2).toFloat()
            rect.inset(half, half)
            when (shape) {
                is OvalShape -> {
                    canvas.drawOval(rect, borderPaint)
                }
                is RoundRectShape -> {
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)
                }
                else -> {
                    canvas.drawRect(rect, borderPaint)
                }
            }
        }
        // The canvas is translated to the bounds' top-left so text coordinates are relative to the
        // drawable, and restoreToCount undoes the translation.
        val count = canvas.save()
        canvas.translate(r.left.toFloat(), r.top.toFloat())
        val rW = if (width < 0) r.width() else width
        val rH = if (height < 0) r.height() else height
        // For bounds of 100x80 with width, height and size all -1: rW=100, rH=80,
        // fS=min(100,80)/2=40.
        val fS = if (fontSize < 0) Math.min(rW, rH) / 2 else fontSize
        textPaint.textSize = fS.toFloat()
        // Ascent is negative, so subtracting half of descent+ascent moves the baseline down until
        // the glyphs are vertically centered around rH/2.
        canvas.drawText(text, (rW / 2).toFloat(), (rH / 2).toFloat() - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint)
        canvas.restoreToCount(count)
    }

    /**
     * Alpha and the color filter reach only the text paint; the fill and border are unaffected.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        textPaint.colorFilter = cf
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * This stays -1 unless width() was set, and -1 tells layouts that there is no intrinsic size.
     */
    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    interface IConfigBuilder {
        fun useDefaultTypeface(): IShapeBuilder
        fun build(text: String, fillColor: Int): TextDrawable
    }

    interface IShapeBuilder {
        fun config(): IConfigBuilder
        fun width(width: Int): IShapeBuilder
        fun height(height: Int): IShapeBuilder
        fun withBorder(): IShapeBuilder
        fun withTextSize(): IShapeBuilder
        fun textColor(color: Int): IShapeBuilder
        fun bold(): IShapeBuilder
    }

    class Builder : IShapeBuilder, IConfigBuilder {

        var mText: String = ""
        var mFillColor: Int = Color.GRAY
        var mTextColor: Int = Color.WHITE
        var mBorderThickness: Int = 0
        var mBold: Boolean = false

        // shape properties
        var mWidth: Int = -1
        var mHeight: Int = -1

        // text size
        var mTextSize: Int = -1

        // shape
        var mShape: RectShape = RectShape()
        /**
         * useDefaultTypeface() only returns the builder, so this typeface stays in use.
         */
        var mTypeface: Typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)

        override fun config(): IConfigBuilder = this

        override fun width(width: Int): IShapeBuilder {
            mWidth = width
            return this
        }

        override fun height(height: Int): IShapeBuilder {
            mHeight = height
            return this
        }

        override fun textColor(color: Int): IShapeBuilder {
            mTextColor = color
            return this
        }

        override fun bold(): IShapeBuilder {
            mBold = true
            return this
        }

        override fun withBorder(): IShapeBuilder {
            // The border thickness is a fixed 2 px, and it also sets the text paint's stroke
            // width, which has no effect while that paint uses FILL style.
            mBorderThickness = 2
            return this
        }

        override fun withTextSize(): IShapeBuilder {
            // Text size is fixed at 39 px; without this call the size is derived from the bounds.
            mTextSize = 39
            return this
        }

        override fun useDefaultTypeface(): IShapeBuilder {
            return this
        }

        override fun build(text: String, fillColor: Int): TextDrawable {
            // The shape is always replaced by an oval here, whatever mShape held before, and each
            // call creates a new drawable from the builder's current state.
            mShape = OvalShape()
            mFillColor = fillColor
            mText = text
            return TextDrawable(this)
        }
    }
}
