package com.prirero.android.cardblock.elements

/** The shape of a card element's image; a name it does not know reads as SQUARE. */
enum class CardElementShape {
    SQUARE;

    companion object {
        @JvmStatic
        fun fromString(value: String?): CardElementShape = entries.firstOrNull { it.name.equals(value, true) } ?: SQUARE
    }
}
