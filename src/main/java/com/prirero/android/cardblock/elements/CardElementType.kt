package com.prirero.android.cardblock.elements

import com.fasterxml.jackson.annotation.JsonCreator

/** The kind of a card element; the server names it in lower case ("mediatext"). Another name reads as UNKNOWN. */
enum class CardElementType {
    TEXT, IMAGE, MEDIATEXT, ACTIONS, DIVIDER, TAG, CAROUSEL, VIDEO, UNKNOWN;

    companion object {
        @JvmStatic
        @JsonCreator
        fun fromString(value: String?): CardElementType = entries.firstOrNull { it.name.equals(value, true) } ?: UNKNOWN
    }
}
