/*
 * A frame clock that suspends each caller until a frame arrives, keeping the caller's frame
 * callback and continuation together as a waiter in a list guarded by a shared lock. Only the
 * caller that finds the list empty runs the optional scheduling callback. If that callback throws,
 * the error is stored, all current waiters are resumed with it, and later callers fail at once. A
 * cancelled caller removes its own waiter.
 */
package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class MaxWidthWaiterQueue(
    private val onNewAwaiters: (() -> Unit)? = null,
) : FrameClock {
    /**
     * Once set, each later awaitFrame resumes with this error instead of registering a waiter.
     */
    private var failure: Throwable? = null
    val lock = Any()

    class Waiter<R>(
        val onFrame: (Long) -> R,
        val continuation: Continuation<R>,
    )

    var waiters: MutableList<Waiter<*>> = mutableListOf()
    var queue: MutableList<Waiter<*>> = mutableListOf()

    fun hasWaiters(): Boolean = synchronized(lock) { waiters.isNotEmpty() }

    override suspend fun <R> awaitFrame(
        onFrame: (Long) -> R,
    ): R {
        val result = suspendCancellableCoroutine<R> { continuation ->
            val callback = Waiter(
                onFrame = onFrame,
                continuation = continuation,
            )
            // Decided under the lock so two concurrent callers cannot both see an empty list and
            // both schedule.
            val needsScheduling = synchronized(lock) {
                failure?.let { error ->
                    continuation.resumeWithException(error)
                    // Leaves the suspend block without adding a waiter or a cancellation handler.
                    return@suspendCancellableCoroutine
                }

                waiters.isEmpty().also {
                    waiters.add(callback)
                }
            }

            continuation.invokeOnCancellation {
                synchronized(lock) { waiters.remove(callback) }
            }

            // The first waiter requests a frame; if that fails, every pending waiter fails with it.
            if (needsScheduling) {
                onNewAwaiters?.also { postFrameCallback ->
                    try {
                        postFrameCallback()
                    } catch (e: Throwable) {
                        synchronized(lock) {
                            // Keeps the first error, so waiters are not resumed a second time by a
                            // later failure.
                            if (failure == null) {
                                failure = e
                                waiters.forEach { it.continuation.resumeWithException(e) }
                                waiters.clear()
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    override val key: CoroutineContext.Key<*>
        get() = RowMeasureKey
}
