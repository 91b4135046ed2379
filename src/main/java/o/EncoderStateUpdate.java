/*
 * Runnable that attaches a state observer to an encoder and sends it the encoder's current state.
 * NoOpRunnable holds a UseCaseCheck and does nothing when run.
 */
package o;

import androidx.camera.video.internal.BufferProvider;
import androidx.camera.video.internal.encoder.EncoderImpl;

import java.util.concurrent.Executor;

public final class EncoderStateUpdate implements Runnable {
    public final EncoderImpl.IconCompatParcelizer encoder;
    public final Executor executor;
    public final StateObservable.Observer key;

    public EncoderStateUpdate(EncoderImpl.IconCompatParcelizer encoder, StateObservable.Observer key, Executor executor) {
        this.encoder = encoder;
        this.key = key;
        this.executor = executor;
    }

    public final void run() {
        EncoderImpl.IconCompatParcelizer encoder = this.encoder;
        StateObservable.Observer observer = this.key;
        Executor executor = this.executor;
        // The observer and its executor are stored through write.put before the current state is
        // read, so the new observer starts out with the latest state.
        encoder.write.put(observer, executor);
        BufferProvider.State state = encoder.IconCompatParcelizer;
        // The notification runs on the observer's own executor, not on the thread that runs this
        // task.
        executor.execute(new ObserverNotifications.NotifyState(observer, state));
    }

    public static final class NoOpRunnable implements Runnable {
        public final UseCaseCheck supported;

        public NoOpRunnable(UseCaseCheck supported) {
            this.supported = supported;
        }

        public final void run() {
        }
    }
}
