package o

/**
 * Handles input changes. While polling, spaces are stripped unless the poll allows them
 * and the text is cut to the configured maximum length (30 when no settings are known).
 */
internal class StopResourceTextLambda(
    private val state: InteractionState,
    private val poll: LiveStreamPoll?,
    private val pollSettings: `SizeModifier$measure$1`<PollSettings>,
    private val onPollTextChange: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(text: String) {
        var value = text
        val state = this.state
        if ((state.isPolling as `SizeModifier$measure$1`<*>).RemoteActionCompatParcelizer() as Boolean) {
            val settings = poll?.settings
            // Spaces are kept only when there is a poll, it has settings, and those settings allow
            // spaces.
            val allowSpaces = poll != null && settings != null && settings.allowSpaces
            if (!allowSpaces) {
                // Only the plain space character is removed; tabs and other whitespace stay.
                value = value.replace(" ", "")
            }
            val currentSettings = pollSettings.RemoteActionCompatParcelizer()
            // With spaces stripped and maxLength 2, "a b c" becomes "ab". A negative maxLength
            // makes take throw IllegalArgumentException.
            value = value.take(currentSettings?.maxLength ?: 30)
            // The poll callback only fires while polling.
            onPollTextChange(value)
        }
        // Outside polling, the text is stored unchanged.
        state.inputText.write(value)
    }
}
