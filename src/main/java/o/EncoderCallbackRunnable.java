/*
 * Delivers an encoder's MediaFormat to its output callback on the callback's own executor,
 * depending on the encoder's current state. The callback and executor are read as a pair under the
 * encoder's lock, so both come from the same registration. CallbackInvoker is a separate task that
 * passes a CodecOutputFrame to a listener's onOutputConfig.
 */
package o;

import android.media.MediaFormat;

import androidx.camera.video.internal.encoder.EncoderImpl;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class EncoderCallbackRunnable implements Runnable {

    public final MediaFormat mediaFormat;
    public final EncoderImpl.read callbackHolder;

    public EncoderCallbackRunnable(EncoderImpl.read callbackHolder, MediaFormat mediaFormat) {
        this.callbackHolder = callbackHolder;
        this.mediaFormat = mediaFormat;
    }

    @Override
    public void run() {
        EncoderOutputListener callback = null;
        Executor executor = null;
        EncoderImpl.read callbackHolder = this.callbackHolder;
        MediaFormat mediaFormat = this.mediaFormat;
        // The state is read without taking the lock; CONFIGURED, ERROR and RELEASED drop the
        // format without calling anyone.
        switch (callbackHolder.this$0.ParcelableVolumeInfo) {
            case CONFIGURED:
            case ERROR:
            case RELEASED:
                // Do nothing
                return;
            case STARTED:
            case PAUSED:
            case STOPPING:
            case PENDING_START:
            case PENDING_START_PAUSED:
            case PENDING_RELEASE:

                synchronized (callbackHolder.this$0.RatingCompat) {
                    callback = callbackHolder.this$0.write_3;
                    executor = callbackHolder.this$0.AudioAttributesCompatParcelizer;
                }
                try {
                    // If the executor refuses the task, the exception is swallowed and the format
                    // is dropped instead of failing this runnable.
                    executor.execute(
                            new EncoderTasks.OutputConfigTask(callback,
                                    mediaFormat));
                } catch (RejectedExecutionException e) {

                }
                return;
            default:
                // Any state outside both groups above ends up here.
                throw new IllegalStateException(
                        "Unknown state: " + callbackHolder.this$0.ParcelableVolumeInfo);
        }
    }

    public static final class CallbackInvoker implements Runnable {

        public final EncoderOutputListener callback;
        public final CodecOutputFrame frame;

        public CallbackInvoker(EncoderOutputListener callback, CodecOutputFrame frame) {
            this.callback = callback;
            this.frame = frame;
        }

        @Override
        public void run() {
            callback.onOutputConfig(frame);
        }
    }
}
