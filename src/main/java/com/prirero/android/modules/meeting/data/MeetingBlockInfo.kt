package com.prirero.android.modules.meeting.data

import com.prirero.android.models.block.BlockData
import com.prirero.android.models.block.BlockInfo

/** A meeting block (block type meeting): its embedded data holds the meeting it shows (MeetingBlockCreator). */
class MeetingBlockInfo : BlockInfo<MeetingContent, Any?>() {
    override var embeddedBlockData: MeetingBlockData? = null

    class MeetingBlockData : BlockData<MeetingContent, Any?>()
}
