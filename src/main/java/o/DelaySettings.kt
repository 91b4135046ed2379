package o

/** How long a web video call waits before its page loads. Which delay the app takes is in no file: none. */
class DelaySettings(private val delay: Long = 0) {
    fun delayMillis(): Long = delay
}

/** Whether the video call's page waits before it loads. */
val VideoCallDelegate.hasDelay: Boolean get() = companionEvent.delayMillis() > 0
