package o

/** Whether the Joda-Time zone provider and the time-zone receiver have been set up for this process. */
object `MediaBrowserCompat$ItemReceiver` {
    @JvmField
    var MediaMetadataCompat: Boolean = false
}
