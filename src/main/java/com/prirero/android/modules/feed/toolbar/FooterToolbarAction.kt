package com.prirero.android.modules.feed.toolbar

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.prirero.android.models.AppScriptButton
import com.prirero.sisii16.R

/**
 * Makes the views of a feed block's footer buttons: the button's label in the footer's text size, padded on both
 * sides unless the parent's padding is removed there (the first button sits at the container's left edge).
 */
class FooterToolbarAction(private val context: Context) : FooterToolbarText {
    private var removeLeftParentPadding = false
    private var removeRightParentPadding = false

    fun setRemoveLeftParentPadding(remove: Boolean) {
        removeLeftParentPadding = remove
    }

    fun setRemoveRightParentPadding(remove: Boolean) {
        removeRightParentPadding = remove
    }

    override fun createView(button: AppScriptButton): TextView {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
        return TextView(context).apply {
            text = button.label
            gravity = Gravity.CENTER_VERTICAL
            isSelected = button.isSelected
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.default_text_small))
            setPadding(if (removeLeftParentPadding) 0 else padding, padding, if (removeRightParentPadding) 0 else padding, padding)
        }
    }
}
