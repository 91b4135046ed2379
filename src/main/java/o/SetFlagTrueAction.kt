package o

import androidx.compose.runtime.MutableState

internal class SetFlagTrueAction(private val flag: MutableState<Boolean>) : () -> Unit {
    /**
     * Each call sets the flag to true.
     */
    override fun invoke() {
        // Always writes true, whatever the current value, so repeated calls change nothing.
        flag.value = true
    }
}
