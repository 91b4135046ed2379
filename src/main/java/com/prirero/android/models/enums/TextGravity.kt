package com.prirero.android.models.enums

import android.view.Gravity

/** A theme's text "alignment" ("left", "center", "right") as a TextView gravity; UNDEFINED for anything else. */
enum class TextGravity(val dbString: String, val gravity: Int) {
    LEFT("left", Gravity.START),
    CENTER("center", Gravity.CENTER_HORIZONTAL),
    RIGHT("right", Gravity.END),
    UNDEFINED("", Gravity.NO_GRAVITY);

    companion object {
        @JvmStatic
        fun fromDbStrig(value: String?): TextGravity =
            entries.firstOrNull { it != UNDEFINED && it.dbString.equals(value, ignoreCase = true) } ?: UNDEFINED
    }
}
