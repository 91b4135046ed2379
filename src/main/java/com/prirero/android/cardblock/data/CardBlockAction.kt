package com.prirero.android.cardblock.data

import com.fasterxml.jackson.databind.JsonNode
import java.io.Serializable

/** The app script a card runs when it is tapped: its path and params. */
class CardBlockAction : Serializable {
    var actionPath: String = ""
    var actionParams: JsonNode? = null
}
