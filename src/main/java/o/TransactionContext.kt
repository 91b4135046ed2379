/*
 * Coroutine context element that holds a transaction's dispatcher and a count of its users, and
 * cancels the thread-control job when the last user releases it.
 */
package o

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

class TransactionContext(
    private val threadControlJob: Job,
    val dispatcher: ContinuationInterceptor
) : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<TransactionContext>
    override val key: CoroutineContext.Key<TransactionContext>
        get() = Key

    val refCount = AtomicInteger(0)

    fun release() {
        val newCount = refCount.decrementAndGet()
        // An example of a failure here: one increment followed by two releases gives -1.
        check(newCount >= 0) { "Transaction was never started or was already released." }
        if (newCount == 0) {
            threadControlJob.cancel()
        }
    }
}
