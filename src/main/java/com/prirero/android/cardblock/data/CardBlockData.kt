package com.prirero.android.cardblock.data

import java.io.Serializable

/** What a card block carries: the action it runs when tapped. */
open class CardBlockData : Serializable {
    var cardBlockAction: CardBlockAction? = null
}
