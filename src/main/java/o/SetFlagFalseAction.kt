package o

import androidx.compose.runtime.MutableState

@Suppress("NAME_SHADOWING")
private fun SetFlagFalseAction(flow: MutableState<Boolean>): () -> Unit {
    // Always writes false, whatever the current value, so repeated calls change nothing.
    return { flow.value = false }
}
