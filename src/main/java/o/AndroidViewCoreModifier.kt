package o

/** AndroidX LocalBroadcastManager under its renamed name: the app's in-process broadcasts. */
typealias AndroidViewCoreModifier = androidx.localbroadcastmanager.content.LocalBroadcastManager
