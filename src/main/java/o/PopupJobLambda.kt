/*
 * Suspending wrapper for a producer scope that first registers a handler to close the scope's
 * channel on job completion, then runs the wrapped function.
 */
package o

import kotlinx.coroutines.Job

class PopupJobLambda(
    private val job: Job,
    private val function: suspend (ChannelProducerScope) -> Unit,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        invokeSuspend(value as ChannelProducerScope)
    }

    suspend fun invokeSuspend(behaviour: ChannelProducerScope) {
        // The handler is registered before the function runs, so the channel is closed even while
        // the function is still suspended.
        job.invokeOnCompletion(PopupJobCancelLambda(behaviour))
        function(behaviour)
    }
}
