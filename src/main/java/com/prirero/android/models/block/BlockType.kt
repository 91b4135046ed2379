package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * The kind of a block in a blocks-list screen. typeString is the block's key in the event theme
 * (EventTheme.getBlock reads the theme's "list_row" entry, then the entry under this key). A type string
 * the app does not know reads as UNKNOWN, which the block mappers show as an unsupported block.
 */
enum class BlockType(@get:JsonValue val typeString: String) {
    FEED_COMMENT("feed_comment"),
    FEED_TOPIC("feed_topic"),
    FEED_INLINE("feed_inline"),
    CARD("card"),
    TEXT("text"),
    IMAGE("image"),
    BANNER_IMAGE("banner_image"),
    EMPTY_STATE("empty_state"),
    LIST("list"),
    LIST_HEADER("list_header"),
    LIST_ROW("list_row"),
    SEPARATOR("separator"),
    SLIDER("slider"),
    EDIT_TEXT("edit_text"),
    TOGGLE("toggle"),
    ATTACHMENT("attachment"),
    MEETING("meeting"),
    SELECT("select"),
    CONFIG("config"),
    UNKNOWN("unknown");

    companion object {
        @JvmStatic
        @JsonCreator
        fun fromTypeString(value: String?): BlockType = entries.firstOrNull { it.typeString == value } ?: UNKNOWN
    }
}
