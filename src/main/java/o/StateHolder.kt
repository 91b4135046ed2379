/*
 * Holds a state value that starts at the constructor's initial state; callers read it with state()
 * and replace it with setValue.
 */
package o

public class StateHolder<S : Any> internal constructor(initialState: S) {

    internal val state = AppExtensions.stateOf<S?>(initialState, null)
    internal val previousState = AppExtensions.stateOf<S?>(initialState, null)

    internal val enabled = AppExtensions.stateOf(false, null)

    fun state(): S? = state.value

    fun setValue(value: S) {
        state.value = value
    }
}
