package com.prirero.android.spotmanmenu.rows

/**
 * One entry of the side menu (and of the offline home's list). The rows are stored on the event as maps under
 * "items" and read back by their "type" (tab_bar_item, profile, header, item, sync).
 */
abstract class Row {
    abstract val type: String

    /** Lazy-list key of the row. */
    abstract val id: String

    /** The prirero:// function targets sent when the row is tapped; null sends nothing. */
    open val target: List<String>?
        get() = null
}
