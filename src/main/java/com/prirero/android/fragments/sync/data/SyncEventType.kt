package com.prirero.android.fragments.sync.data

/** The kinds of [SyncEvent]: START_ACTIVATION starts the sync of an activation code. */
enum class SyncEventType {
    START_ACTIVATION
}
