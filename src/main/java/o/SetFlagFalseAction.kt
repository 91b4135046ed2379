package o

import androidx.compose.runtime.MutableState

internal class SetFlagFalseAction(private val flag: MutableState<Boolean>) : () -> Unit {
    /**
     * Each call sets the flag to false.
     */
    override fun invoke() {
        // Always writes false, whatever the current value, so repeated calls change nothing.
        flag.value = false
    }
}
