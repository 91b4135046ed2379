/*
 * Handles a back press by running the action held by the given state object.
 */
package o

public class BackHandlerCallbackImpl(
    private val state: CateringNativeCard
) : BackHandlerCallback {
    override fun handleOnBack() {
        state.action.run()
    }
}
