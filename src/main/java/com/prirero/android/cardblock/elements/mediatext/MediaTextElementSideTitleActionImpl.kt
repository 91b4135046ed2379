package com.prirero.android.cardblock.elements.mediatext

import java.io.Serializable

/** The app script a media-text element's side title runs: its path and params. */
class MediaTextElementSideTitleActionImpl : Serializable {
    var actionPath: String = ""
    var actionParams: Any? = null
}
