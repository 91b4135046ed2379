package com.prirero.android.cardblock.elements.tag

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A tag: a short text in a rounded frame (a list's header filters are tags, one per section). The frame's fill
 * and stroke colours are set apart from the text colour.
 */
class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val frame = GradientDrawable()
    private val strokeWidth = dp(1f).toInt()

    init {
        frame.shape = GradientDrawable.RECTANGLE
        frame.cornerRadius = dp(16f)
        background = frame
        gravity = Gravity.CENTER
        val horizontal = dp(12f).toInt()
        val vertical = dp(4f).toInt()
        setPadding(horizontal, vertical, horizontal, vertical)
    }

    fun setTagBackgroundColor(color: Int) {
        frame.setColor(color)
    }

    fun setTagStrokeColor(color: Int) {
        frame.setStroke(strokeWidth, color)
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
