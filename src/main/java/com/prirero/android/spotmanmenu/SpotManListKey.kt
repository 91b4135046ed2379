package com.prirero.android.spotmanmenu

import com.prirero.android.spotmanmenu.rows.Row

/** Lazy-list item key of a row: the row's id. */
internal object SpotManListKey : Function2<Int, Row, Any> {
    /**
     * The index is ignored, so a row keeps its key when rows move or are inserted.
     */
    override fun invoke(
        index: Int,
        row: Row,
    ): Any = row.id
}
