package com.prirero.android.lock.data

/** What a lock manager is asked to show: the screen that sets a lock code, or the lock screen itself. */
enum class LockCommand {
    SHOW_SET_LOCK,
    SHOW_LOCK,
}
