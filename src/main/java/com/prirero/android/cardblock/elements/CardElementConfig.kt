package com.prirero.android.cardblock.elements

import java.io.Serializable

/** The settings every card element has: its margins (each side in dp; a missing or 0 side keeps the default). */
open class CardElementConfig : Serializable {
    var cardElementMargin: CardElementMargin? = null
}

class CardElementMargin : Serializable {
    var topMargin: Number? = null
    var bottomMargin: Number? = null
    var leftMargin: Number? = null
    var rightMargin: Number? = null
}
