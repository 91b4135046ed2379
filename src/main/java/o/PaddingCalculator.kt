/*
 * Declares a Float Transformer whose pack, unpackScale, interpolate and measure methods each take
 * an initial value, a target and a velocity. It also nests a future resolver that turns the camera
 * torch on.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter

interface PaddingCalculator : Transformer<Float> {
    fun pack(initial: Float, target: Float, velocity: Float): Long

    fun unpackScale(packed: Long, initial: Float, target: Float, velocity: Float): Float

    fun interpolate(initial: Float, target: Float, velocity: Float): Float

    fun measure(packed: Long, initial: Float, target: Float, velocity: Float): Float

    class TorchOnResolver(var receiver: CameraControls.Controller) : CallbackToFutureAdapter.Resolver<Void> {

        /**
         * Passes the completer to enableTorch along with true, so that call settles the future.
         * The returned string is only a label that the adapter keeps for the future's description.
         */
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any {
            receiver.mediaSession.description.enableTorch(completer, true)
            return "TorchOn"
        }
    }
}
