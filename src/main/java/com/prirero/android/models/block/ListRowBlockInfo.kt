package com.prirero.android.models.block

/** One row of a list block, as the list's source loads them (block type list_row). */
open class ListRowBlockInfo : BlockInfo<ListRowContent, List<String>>() {
    override var embeddedBlockData: ListRowBlockData? = null
}

/** A list row's content: its title, subtitle and right image (templates), as the block mapper reads them. */
open class ListRowContent : java.io.Serializable {
    var titleText: String? = null
    var subtitleText: String? = null
    var rightImageUri: String? = null
}

/** A list row's embedded data: its content and its actions (function urls run on a tap). */
open class ListRowBlockData : BlockData<ListRowContent, List<String>>()
