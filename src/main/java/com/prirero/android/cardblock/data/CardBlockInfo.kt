package com.prirero.android.cardblock.data

import com.prirero.android.models.block.BlockInfo

/**
 * A card block as the server sends it (a scan result's header is one).
 */
open class CardBlockInfo : BlockInfo<Any?, Any?>()
