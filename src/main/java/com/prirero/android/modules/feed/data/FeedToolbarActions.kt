package com.prirero.android.modules.feed.data

import com.prirero.android.models.AppScriptButton
import java.io.Serializable

/** The buttons of a feed block's footer toolbar: its actions (like, comment ...) and its block of buttons. */
class FeedToolbarActions : Serializable {
    var footerActions: MutableList<AppScriptButton> = mutableListOf()
    var footerBlock: MutableList<AppScriptButton> = mutableListOf()
}
