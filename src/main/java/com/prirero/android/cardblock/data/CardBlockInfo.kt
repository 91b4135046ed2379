package com.prirero.android.cardblock.data

import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.prirero.android.models.block.BlockInfo

/** A card block (a scan result's header, a card in a blocks list) and its embedded data. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE) // read as a card where a card is named (a scan result's header)
open class CardBlockInfo : BlockInfo<CardBlockContent, CardBlockAction>() {
    override var embeddedBlockData: CardBlockData? = null
}
