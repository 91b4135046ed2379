package com.prirero.android.lock.data

/**
 * The input field of a lock or password-change screen that an error belongs to.
 */
enum class LockFieldType {
    PASSWORD,
    CONFIRM_PASSWORD,
    OLD_PASSWORD
}
