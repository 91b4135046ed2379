package com.prirero.android.models.block.common

import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import java.io.Serializable

/** A list's header block (block type list_header): a title and a subtitle, and the script its tap runs. */
open class ListHeaderBlockInfo : BlockInfo<ListHeaderBlockInfo.Content, MultipleActionBlockData<ListHeaderBlockInfo.Content>.Actions>() {
    override val embeddedBlockData: MultipleActionBlockData<Content> = MultipleActionBlockData()

    class Content : Serializable {
        var titleText: String = ""
        var subtitle: String? = null
    }
}
