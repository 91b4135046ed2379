package o

import androidx.compose.foundation.MutatePriority
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/**
 * Holds the current mutation, if any, and a mutex that controls mutator access. A CAS loop
 * lets a mutation replace the current one unless the current one has a higher priority.
 */
class MutationQueue {

    /**
     * The current active mutation, if any.
     */
    @JvmField
    val current = AtomicReference<Mutation?>(null)

    /**
     * Mutex that controls mutator access.
     */
    @JvmField
    val mutex = Mutex()

    /**
     * A mutation with its priority and the job that runs it.
     */
    class Mutation(val priority: MutatePriority, val job: Job)

    companion object {

        /**
         * Makes [mutation] the current one and cancels any current mutation that has a lower
         * priority or is the same.
         */
        @JvmStatic
        fun replaceMutation(queue: MutationQueue, mutation: Mutation) {
            while (true) {
                val oldMutation = queue.current.get()
                if (oldMutation != null && mutation.priority < oldMutation.priority) {
                    // There is an active mutation and it has higher priority, just cancel.
                    throw CancellationException("Current mutation had a higher priority")
                }

                if (AtomicReferenceCompat.compareAndSet(queue.current, oldMutation, mutation)) {
                    oldMutation?.job?.cancel()

                    return
                }
            }
        }
    }
}
