package com.prirero.android.modules.feed.toolbar

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirero.android.models.AppScriptButton
import com.prirero.sisii16.R
import o.GesturesDetectorWrapper as ImageLoader

/**
 * Makes the view of one button of a feed block's footer (an action of the toolbar, or a label of its block): the
 * button's icon (ivActionIcon, gone without one) and label (tvActionLabel), in the given text size.
 */
abstract class FooterToolbarText(private val context: Context) {

    abstract fun createView(button: AppScriptButton): View

    protected fun inflate(button: AppScriptButton, textSize: Float, left: Int, right: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_block_actions, null)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
        view.setPadding(left, padding, right, padding)
        view.isSelected = button.isSelected
        val label = view.findViewById<TextView>(R.id.tvActionLabel)
        label.text = button.label
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        val icon = view.findViewById<ImageView>(R.id.ivActionIcon)
        if (TextUtils.isEmpty(button.iconUrl)) {
            icon.visibility = View.GONE
        } else {
            ImageLoader.load(button.iconUrl, icon, null)
        }
        return view
    }
}
