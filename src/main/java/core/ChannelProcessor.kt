package core

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Consumes items from a channel and passes each one to [process].
 *
 * Completes when the channel closes or when the sentinel item arrives,
 * whichever comes first.  Call [awaitFinish] to signal end-of-input
 * and wait for the cleanup to complete.
 *
 * @param scope coroutine scope for the channel consumer
 */
abstract class ChannelProcessor<T>(
    scope: CoroutineScope
) {
    companion object {
        // Unique sentinel that marks end-of-input; compared by identity.
        private val sentinel = Any()
    }

    /**
     * Elements are typed Any? so the private sentinel can travel with T items; this unbuffered
     * channel makes each send wait for the consumer.
     */
    val channel: Channel<Any?> = Channel()
    private val done = CompletableDeferred<Unit>()
    private val finished = AtomicBoolean(false)

    init {
        // Both the sentinel and channel closing end here; onCompletion also runs on cancellation,
        // so cleanup still happens.
        channel.consumeAsFlow()
            .onEach { item ->
                if (item === sentinel) {
                    finish()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    process(item as T)
                }
            }
            .onCompletion { finish() }
            .launchIn(scope)
    }

    abstract suspend fun process(token: T)

    open fun onFinish() {
    }

    /**
     * Signal end-of-input and suspend until the consumer finishes.
     *
     * Sends the sentinel into the channel (suspends until the
     * consumer receives it), then waits until the cleanup has completed.
     */
    suspend fun awaitFinish() {
        channel.send(sentinel)
        done.await()
    }

    // Run cleanup exactly once by atomically claiming the finished flag.
    // Then close the channel and complete the deferred
    private fun finish() {
        // The sentinel path and onCompletion may both call this; only the first runs cleanup.
        if (finished.compareAndSet(false, true)) {
            try {
                onFinish()
            } finally {
                channel.close()
                done.complete(Unit)
            }
        }
    }
}
