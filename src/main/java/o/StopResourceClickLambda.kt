package o

/** Mirrors the input field's focus into the interaction state. */
internal class StopResourceClickLambda(
    private val state: InteractionState
) : (`LongPressTextDragObserverKt$detectDownAndDragGesturesWithObserver$2`) -> Unit {

    override fun invoke(focusState: `LongPressTextDragObserverKt$detectDownAndDragGesturesWithObserver$2`) {
        val state = this.state
        val isFocused = focusState.read()
        // Both gaining and losing focus are written, so the state always follows the latest focus
        // event.
        state.isInputFocused.write(isFocused)
    }
}
