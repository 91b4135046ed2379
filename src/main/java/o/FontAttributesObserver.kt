/*
 * Resumes a suspended coroutine from lifecycle events: it runs block when the event derived from
 * the target state arrives, or fails the coroutine if the lifecycle is destroyed first.
 */
package o

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class StateChangeEvent(
    private val state: Lifecycle.State,
    private val lifecycle: Lifecycle,
    private val block: () -> Any?,
    private val continuation: CancellableContinuation<Any?>
) : LifecycleEventListener {
    override fun onStateChanged(source: LifecycleSource, event: Lifecycle.Event) {
        // This check comes first, so if the derived event is ON_DESTROY, block runs instead of the
        // exception being raised.
        if (event == Lifecycle.Event.IconCompatParcelizer(state)) {
            lifecycle.write(this)
            // runCatching turns a throw from block into a failed resume instead of letting it
            // escape onStateChanged.
            continuation.resumeWith(runCatching { block.invoke() })
            return
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.write(this)
            continuation.resumeWithException(LifecycleDestroyedException())
        }
    }
}
