package common

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/** Adds a white line (a separator of one dp, holding text) at the end of the layout. */
fun LinearLayout.addWhiteLine(text: String) {
    val line = TextView(context)
    line.text = text
    line.setBackgroundColor(0xFFFFFFFF.toInt())
    val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt()
    line.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    addView(line)
}

/** Gives the view the theme's selectable background (the ripple of a tap). */
fun View.applySelectableBackground() {
    val value = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    setBackgroundResource(value.resourceId)
}

/** Shows and hides views, and finds the activity a view is shown in. */
object ViewExtensions {
    @JvmStatic
    fun gone(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun findActivity(view: View): com.prirero.android.PrireRoActivity? = ActivityFinder.findPrireRoActivity(view)
}
