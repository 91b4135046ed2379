/*
 * Returns a lambda that writes each Boolean it receives into the given state.
 */
package o

import androidx.compose.runtime.MutableState

@Suppress("NAME_SHADOWING")
private fun BooleanStateSetter(flow: MutableState<Boolean>): (Boolean) -> Unit {
    return { visible ->
        flow.value = visible
    }
}
