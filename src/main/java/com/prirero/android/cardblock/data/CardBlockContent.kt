package com.prirero.android.cardblock.data

import com.prirero.android.models.block.BlockContent

/** The content of a card block (its elements and action come in the card's embedded data). */
open class CardBlockContent : BlockContent()
