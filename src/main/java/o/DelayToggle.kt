package o

/** Whether a video call's page waits for its delay before it loads. */
interface DelayToggle {
    fun isEnabled(): Boolean
}

object DefaultDelayToggle : DelayToggle {
    override fun isEnabled(): Boolean = true
}
