/*
 * Resolves a CallbackToFutureAdapter future by handing its completer to a FetchDataTask, and the
 * future settles only when that completer is set.
 */
package o

import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.concurrent.futures.CallbackToFutureAdapter

class DrawableHelper(@JvmField val parcelizer: EncoderImpl.IconCompatParcelizer) : CallbackToFutureAdapter.Resolver<Any?> {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        // Runs the fetch on the encoder's executor
        parcelizer.`this$0`.`MediaBrowserCompat$ItemReceiver`.execute(FetchDataTask(parcelizer, completer))
        // The adapter uses this returned value as the future's debug tag.
        return "fetchData"
    }
}
