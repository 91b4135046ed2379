/*
 * Declares an element that transforms data against a ComposedModifier, and nests a
 * CallbackToFutureAdapter resolver that waits on a list of futures under a timeout.
 * attachCompleter combines the futures into one and schedules a SheetLayoutTask to fire after
 * timeoutMillis. It ties cancellation of the adapter's future to the combined future and registers
 * a CompletionCallback on the combined result. The cancel listener and the completion callback
 * both run on the supplied executor.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

interface SheetCompleterFactory : BasicTextFieldLambda.Element {
    fun modifyData(context: ComposedModifier, data: Any): Any

    class SheetCompleter(
        @JvmField val futures: List<*>,
        @JvmField val scheduler: ScheduledExecutorService,
        @JvmField val executor: Executor,
        @JvmField val timeoutMillis: Long,
        flag: Boolean
    ) : CallbackToFutureAdapter.Resolver<Any?> {
        // The flag argument is stored here for the completion callback.
        @JvmField
        val callbackFlag: Boolean = flag

        override fun attachCompleter(
            completer: CallbackToFutureAdapter.Completer<Any?>
        ): Any {
            val list: List<*> = futures
            val scheduledExecutorService: ScheduledExecutorService = scheduler
            val executor: Executor = this.executor
            val timeout: Long = timeoutMillis
            val flag: Boolean = callbackFlag
            // The timeout task, the cancel listener and the completion callback all watch this
            // single combined future.
            val views: ObservableFuture = FutureUtils.combine(list)
            // The delay and the value handed to the timeout task are the same timeoutMillis, e.g.
            // 500 schedules a check after 500 ms.
            val schedule: ScheduledFuture<*> = scheduledExecutorService.schedule(
                SheetLayoutTask(
                    executor,
                    views,
                    completer,
                    timeout
                ),
                timeout,
                TimeUnit.MILLISECONDS
            )
            val runnable: SheetCancelTask = SheetCancelTask(views)
            val views2: ObservableFuture? =
                completer.cancellationFuture
            // When the completer has no cancellation future, no cancel listener is registered.
            views2?.addListener(runnable, executor)
            // The callback receives the scheduled timeout future and the flag passed by the
            // caller.
            FutureUtils.addCallback(
                views,
                CompletionCallback(flag, completer, schedule),
                executor
            )
            // CallbackToFutureAdapter uses the returned object as a debug label for the future it
            // creates.
            return "surfaceList"
        }
    }
}
