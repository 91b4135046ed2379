package o

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The live session on the go and its listener; [update] publishes a change to [changes]. */
object LiveSessionState {
    var currentSession: String? = null
    var currentListener: Any? = null

    private val version = MutableStateFlow(0)
    val changes: StateFlow<Int> get() = version

    fun update() {
        version.value = version.value + 1
    }
}
