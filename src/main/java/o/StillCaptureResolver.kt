/*
 * Future resolver that, when given a completer, adds a StepCompletionListener for its step to the
 * listeners registry and returns a fixed label. A nested iterator walks a WorkerRunningState by
 * index.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzef

class StillCaptureResolver(
    var state: CapturePipeline.Step?,
    var listeners: CaptureCallbacks.Registry?
): CallbackToFutureAdapter.Resolver<Any?>, zzef {

    internal constructor() : this(null, null)

    override fun attachCompleter(states: CallbackToFutureAdapter.Completer<Any?>): Any {
        val registry = listeners
        val listener = StepCompletionListener(state, states)
        // The contains check relies on listener equality, so an equal listener is never added
        // twice. A null registry throws at this point.
        if (!registry!!.callbacks.contains(listener)) {
            registry.callbacks.add(listener)
        }
        return "submitStillCapture"
    }


    class ListenerIterator(internal val state: WorkerRunningState) : Iterator<Any?> {
        private var i = 0
        /**
         * count is re-read on every call, so items added during iteration are still visited.
         */
        override fun hasNext() = i < state.count()
        override fun next(): Any? = state.itemAt(i++)
    }
}
