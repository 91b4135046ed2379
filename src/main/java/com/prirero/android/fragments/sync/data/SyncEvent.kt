package com.prirero.android.fragments.sync.data

/** A step of the sync screen's flow; its [getType] tells the screen what to do (StartActivationSync starts it). */
abstract class SyncEvent {
    abstract fun getType(): SyncEventType
}
