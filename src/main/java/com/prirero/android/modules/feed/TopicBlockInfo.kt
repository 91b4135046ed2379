package com.prirero.android.modules.feed

import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.TopicContent

/** A feed_topic block: a post of the feed, with its comments as inline blocks. */
class TopicBlockInfo : BlockInfo<TopicContent, MultipleActionBlockData<TopicContent>.Actions>(), AdjustableSizeBlockInfo {
    override var embeddedBlockData: TopicBlockData = TopicBlockData()

    class TopicBlockData : MultipleActionBlockData<TopicContent>(), AdjustableSizeBlockInfo.BaseAdjustableSizeBlockData
}
