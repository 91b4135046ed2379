package o

import java.util.concurrent.ExecutionException

/** A layout element with intrinsic size queries and a measure step. */
interface IntrinsicsProvider : UiModifier.Element {
    fun minIntrinsicWidth(scope: IntrinsicScope, source: IntrinsicSource, height: Int): Int

    fun minIntrinsicHeight(scope: IntrinsicScope, source: IntrinsicSource, width: Int): Int

    fun maxIntrinsicWidth(scope: IntrinsicScope, source: IntrinsicSource, height: Int): Int

    fun measure(scope: LayoutMeasureScope, measurable: LayoutMeasurable, constraints: Long): LayoutResult

    fun maxIntrinsicHeight(scope: IntrinsicScope, source: IntrinsicSource, width: Int): Int

    /** Waits for the held future and reports its value or failure to [callback]. */
    class CallbackRunner(
        @JvmField val futureHolder: FutureHolder,
        @JvmField val callback: FutureSupport.Callback
    ) : Runnable {
        override fun run() {
            val holder = futureHolder
            val cb = callback
            try {
                // get() blocks the running thread until the future completes. At most one callback
                // method runs per call. A cancelled future's CancellationException is not caught
                // here.
                cb.onSuccess(holder.future.get())
                return
            } catch (e: ExecutionException) {
                // The callback receives the ExecutionException wrapper, not its cause.
                cb.onFailure(e)
                return
            } catch (e: InterruptedException) {
                cb.onFailure(e)
                return
            }
        }
    }
}
