package com.prirero.android.cardblock.elements.text

import com.prirero.android.cardblock.elements.CardElementConfig

/** A text element of a card: its text, size (sp), colour, style, alignment ("left", "center", "right") and line limit. */
class TextElementConfig : CardElementConfig() {
    var text: String? = null
    var size: Number? = null
    var color: String? = null
    var style: String? = null
    var alignment: String? = null
    var maxNumOfLines: Number? = null
}
