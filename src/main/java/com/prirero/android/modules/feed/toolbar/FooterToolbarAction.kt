package com.prirero.android.modules.feed.toolbar

import android.content.Context
import android.util.TypedValue
import android.view.View
import com.prirero.android.models.AppScriptButton
import com.prirero.sisii16.R

/**
 * Makes the views of a feed block's footer buttons: the button's label in the footer's text size, padded on both
 * sides unless the parent's padding is removed there (the first button sits at the container's left edge).
 */
class FooterToolbarAction(private val context: Context) : FooterToolbarText(context) {
    private var removeLeftParentPadding = false
    private var removeRightParentPadding = false

    fun setRemoveLeftParentPadding(remove: Boolean) {
        removeLeftParentPadding = remove
    }

    fun setRemoveRightParentPadding(remove: Boolean) {
        removeRightParentPadding = remove
    }

    override fun createView(button: AppScriptButton): View {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
        return inflate(
            button, context.resources.getDimension(R.dimen.default_text_small),
            if (removeLeftParentPadding) 0 else padding, if (removeRightParentPadding) 0 else padding
        )
    }
}
