package com.prirero.android.spotmanmenu

import com.prirero.android.spotmanmenu.rows.Row
import vendor.ListContentScope
import o.SaveableStateSaver

internal class SpotManListBuilder(
    private val rows: List<Row>,
    private val offline: Boolean,
    private val profileFlag: Boolean,
    private val flags: Int,
    private val fragment: SpotManMenuComposeFragment,
) : (ListContentScope) -> Unit {
    override fun invoke(scope: ListContentScope) {
        val key = ItemKeyMapper(function = SpotManListKey, rows = rows)
        val contentType = ItemContentTypeMapper(rows)
        // The same list is passed as both rows and allRows, so their indices always line up.
        val content = SpotManItemContent(
            rows = rows,
            allRows = rows,
            offline = offline,
            profileFlag = profileFlag,
            flags = flags,
            fragment = fragment
        )
        val itemContent = SaveableStateSaver(-1091073711, true)
        itemContent.setBlock(content)
        // One item per row. Key, content type and content all read rows by index, so every valid
        // index has a row.
        scope.addItems(rows.size, key, contentType, itemContent)
    }
}
