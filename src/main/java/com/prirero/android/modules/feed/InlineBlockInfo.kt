package com.prirero.android.modules.feed

import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.InlineContent

/** A feed_inline block (a comment inside a feed post, or inside another comment), written by its author. */
class InlineBlockInfo : BlockInfo<InlineContent, MultipleActionBlockData<InlineContent>.Actions>(), AdjustableSizeBlockInfo {
    override var embeddedBlockData: InlineBlockData = InlineBlockData()

    class InlineBlockData : MultipleActionBlockData<InlineContent>(), AdjustableSizeBlockInfo.BaseAdjustableSizeBlockData
}
