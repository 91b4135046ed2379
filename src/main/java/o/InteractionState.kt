package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The live stream's bottom interaction bar: whether its input answers a poll (else it sends a message), whether a
 * submission is running, the input's text and whether the input has focus. Each is a snapshot state, so the bar
 * recomposes when one changes.
 */
class InteractionState(
    isPolling: Boolean = false,
    isSubmitting: Boolean = false,
    inputText: String = "",
    isInputFocused: Boolean = false,
) {
    val isPolling: MutableState<Boolean> = mutableStateOf(isPolling)
    val isSubmitting: MutableState<Boolean> = mutableStateOf(isSubmitting)
    val inputText: MutableState<String> = mutableStateOf(inputText)
    val isInputFocused: MutableState<Boolean> = mutableStateOf(isInputFocused)
}
