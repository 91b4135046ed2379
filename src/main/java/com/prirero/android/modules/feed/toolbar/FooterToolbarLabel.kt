package com.prirero.android.modules.feed.toolbar

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.prirero.android.models.AppScriptButton
import com.prirero.sisii16.R

/**
 * Makes the views of a feed block's footer block: each button's label in the footer block's (smaller) text size,
 * in the text color given (the contrast mode's), else the default one.
 */
class FooterToolbarLabel(private val context: Context) : FooterToolbarText(context) {
    private var textColor: Int? = null

    fun setTextColor(color: Int) {
        textColor = color
    }

    override fun createView(button: AppScriptButton): View {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
        val view = inflate(button, context.resources.getDimension(R.dimen.default_text_smaller), padding, padding)
        textColor?.let { view.findViewById<TextView>(R.id.tvActionLabel).setTextColor(it) }
        return view
    }
}
