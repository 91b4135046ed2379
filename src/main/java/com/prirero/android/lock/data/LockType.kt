package com.prirero.android.lock.data

/**
 * The kind of code a lock asks for: a numeric PIN or a free-text password. LockProperties carries it
 * as the lower-case name ("pin", "password").
 */
enum class LockType {
    PIN,
    PASSWORD;

    companion object {
        /**
         * An unknown or missing value falls back to PASSWORD, which accepts any input.
         */
        @JvmStatic
        fun fromValue(value: String?): LockType =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: PASSWORD
    }
}
