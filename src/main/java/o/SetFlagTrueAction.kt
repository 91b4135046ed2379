package o

import androidx.compose.runtime.MutableState

@Suppress("NAME_SHADOWING")
private fun SetFlagTrueAction(flow: MutableState<Boolean>): () -> Unit {
    // Always writes true, whatever the current value, so repeated calls change nothing.
    return { flow.value = true }
}
