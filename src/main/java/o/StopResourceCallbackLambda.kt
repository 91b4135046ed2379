/*
 * Sends the current input to one of two callbacks, chosen by isPolling, then clears the input.
 */
package o

/** Submits the current input to the matching callback, then clears the input. */
internal class StopResourceCallbackLambda(
    private val state: InteractionState,
    private val onPollSubmit: (String) -> Unit,
    private val onMessageSubmit: (String, Boolean) -> Unit,
    private val checkedState: `PaddingModifier$measure$1`<Boolean>
) : () -> Unit {

    override fun invoke() {
        if ((state.isPolling as `SizeModifier$measure$1`<*>).RemoteActionCompatParcelizer() as Boolean) {
            onPollSubmit((state.inputText as `SizeModifier$measure$1`<*>).RemoteActionCompatParcelizer() as String)
        } else {
            // Message submissions also carry the current Boolean in checkedState.
            onMessageSubmit(
                (state.inputText as `SizeModifier$measure$1`<*>).RemoteActionCompatParcelizer() as String,
                (checkedState as `SizeModifier$measure$1`<*>).RemoteActionCompatParcelizer() as Boolean
            )
        }
        val state = this.state
        // Clearing happens only after the callback has read the text; clearing first would submit
        // an empty string.
        state.inputText.write("")
    }
}
