package com.prirero.android.cardblock.elements.text

/**
 * The style a card text is drawn in, as the element's config names it (title_style, subtitle_style ...);
 * [DEFAULT] (no name) keeps the text's own style.
 */
data class TextElementStyleType(val name: String) {
    companion object {
        @JvmField
        val DEFAULT = TextElementStyleType("")

        @JvmStatic
        fun fromString(value: String): TextElementStyleType = TextElementStyleType(value.trim().lowercase())
    }
}
