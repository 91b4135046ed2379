package core

import androidx.compose.runtime.MutableState

/** Sets the state flags of script actions (core.InvokeScriptAction). */
internal object ScriptActions {
    fun setState(flag: MutableState<Boolean>, value: Boolean) {
        flag.value = value
    }
}
