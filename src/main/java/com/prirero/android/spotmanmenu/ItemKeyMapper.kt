package com.prirero.android.spotmanmenu

import com.prirero.android.spotmanmenu.rows.Row

/** Maps an item index to its key through [function]. */
class ItemKeyMapper(
    private val function: Function2<Int, Row, Any>,
    private val rows: List<Row>,
) : (Any) -> Any? {
    override fun invoke(input: Any): Any? {
        // The list passes the item index boxed. An index outside rows throws here.
        val index = (input as Number).toInt()
        return function.invoke(index, rows[index])
    }
}
