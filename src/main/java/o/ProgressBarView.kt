package o

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar

/** A horizontal progress bar whose bar colour the theme sets (the track is the view's background colour). */
class ProgressBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    fun setProgressColor(color: Int) {
        progressTintList = ColorStateList.valueOf(color)
    }
}
