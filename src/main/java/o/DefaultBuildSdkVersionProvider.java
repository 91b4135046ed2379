/*
 * A Handler that calls onDelayFinished on its callback when it receives any message.
 */
package o;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

final class DefaultBuildSdkVersionProvider extends Handler {

    /**
     * Five seconds, expressed as 5000 ms.
     */
    protected static final long DELAY_MILLIS = TimeUnit.SECONDS.toMillis(5);

    /**
     * Held weakly so that pending messages do not keep the callback reachable.
     */
    private WeakReference<OsVersionCallback> callbackRef;

    public DefaultBuildSdkVersionProvider(OsVersionCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public final void handleMessage(Message msg) {
        OsVersionCallback callback = callbackRef.get();
        // If the callback has already been collected, the message is dropped silently.
        if (callback != null) {
            callback.onDelayFinished();
        }
    }
}
