package com.prirero.android.spotmanmenu

import com.prirero.android.spotmanmenu.rows.Row

class ItemContentTypeMapper(
    private val rows: List<Row>,
) : (Any) -> Any? {
    override fun invoke(input: Any): Any? {
        // Input is the boxed item index, the same as in ItemKeyMapper.
        val index = (input as Number).toInt()
        rows[index]
        // All rows share the default content type.
        return null
    }
}
