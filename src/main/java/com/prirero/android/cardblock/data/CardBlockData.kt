package com.prirero.android.cardblock.data

import com.prirero.android.cardblock.elements.CardElementImpl
import java.io.Serializable

/** What a card block carries: its elements (top to bottom), its theme and the action it runs when tapped. */
open class CardBlockData : Serializable {
    var elements: List<CardElementImpl<*>>? = null
    var cardBlockTheme: CardBlockTheme? = null
    var cardBlockAction: CardBlockAction? = null
}
