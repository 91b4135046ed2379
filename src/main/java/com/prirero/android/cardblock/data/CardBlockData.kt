package com.prirero.android.cardblock.data

import com.prirero.android.cardblock.elements.CardElementImpl
import com.prirero.android.models.block.BlockData

/** What a card block carries: its elements (top to bottom), its theme and the action it runs when tapped. */
open class CardBlockData : BlockData<CardBlockContent, CardBlockAction>() {
    var elements: List<CardElementImpl<*>>? = null
    var cardBlockTheme: CardBlockTheme? = null
    var cardBlockAction: CardBlockAction? = null
}
