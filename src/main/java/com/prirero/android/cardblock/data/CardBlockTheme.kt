package com.prirero.android.cardblock.data

import java.io.Serializable

/** The theme a card block brings: its background colour (white when unset). */
class CardBlockTheme : Serializable {
    var backgroundColor: String? = null
}
