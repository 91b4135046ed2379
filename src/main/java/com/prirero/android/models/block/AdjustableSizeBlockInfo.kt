package com.prirero.android.models.block

/** A block whose embedded data carries the feed's actions (its footer buttons, the previous-page script ...). */
interface AdjustableSizeBlockInfo {
    val embeddedBlockData: BaseAdjustableSizeBlockData

    interface BaseAdjustableSizeBlockData {
        val actions: MultipleActionBlockData<*>.Actions
    }
}
