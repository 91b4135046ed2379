package com.prirero.android.modules.feed.toolbar

import android.widget.TextView
import com.prirero.android.models.AppScriptButton

/** Makes the view of one button of a feed block's footer (an action of the toolbar, or a label of its block). */
interface FooterToolbarText {
    fun createView(button: AppScriptButton): TextView
}
