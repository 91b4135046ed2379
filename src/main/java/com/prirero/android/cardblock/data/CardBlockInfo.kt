package com.prirero.android.cardblock.data

import com.prirero.android.models.block.BlockInfo

/** A card block (a scan result's header, a card in a blocks list) and its embedded data. */
open class CardBlockInfo : BlockInfo<CardBlockContent, CardBlockAction>() {
    override var embeddedBlockData: CardBlockData? = null
}
