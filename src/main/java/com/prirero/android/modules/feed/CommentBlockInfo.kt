package com.prirero.android.modules.feed

import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.CommentContent

/** A feed_comment block: a comment shown on its own, with its answers as inline blocks. */
class CommentBlockInfo : BlockInfo<CommentContent, MultipleActionBlockData<CommentContent>.Actions>(), AdjustableSizeBlockInfo {
    override var embeddedBlockData: CommentBlockData = CommentBlockData()

    class CommentBlockData : MultipleActionBlockData<CommentContent>(), AdjustableSizeBlockInfo.BaseAdjustableSizeBlockData
}
