/*
 * Creates a new Compose mutable Boolean state that starts as false.
 */
package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

@Suppress("NAME_SHADOWING")
private fun InitialFalseState(): MutableState<Boolean> {
    return mutableStateOf<Boolean>(false)
}
