package com.prirero.android.utils.websockets.model

/** Events of the signal connection itself that scripts can listen to. */
enum class SignalEventType(val type: String) {
    RECONNECTED("reconnected"),
    UNKNOWN("");

    companion object {
        @JvmStatic
        fun fromString(type: String?): SignalEventType = entries.firstOrNull { it.type == type } ?: UNKNOWN
    }
}
