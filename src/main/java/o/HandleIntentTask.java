/*
 * Runnable that passes a stored intent to an IntentHandler and then completes a
 * TaskCompletionSource with a null result, so anyone waiting on that source's task is released
 * once handling finishes.
 */
package o;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

final class HandleIntentTask implements Runnable {
    private final IntentHandler target;
    private final Intent intent;
    private final TaskCompletionSource completionSource;

    HandleIntentTask(IntentHandler handler, Intent intent, TaskCompletionSource callback) {
        this.target = handler;
        this.intent = intent;
        this.completionSource = callback;
    }

    @Override
    public final void run() {
        IntentHandler handler = this.target;
        // The task is completed even if handling the intent fails.
        try {
            // An exception thrown here still propagates out of run, but only after the result has
            // been set.
            handler.handleIntent(this.intent);
        } finally {
            this.completionSource.setResult(null);
        }
    }
}
