/*
 * Forwards the stored intent to the handler once a Play Services task finishes.
 */
package o;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class IntentTaskCompleteListener implements OnCompleteListener {
    private final Intent intent;
    private final IntentHandler handler;

    IntentTaskCompleteListener(IntentHandler handler, Intent intent) {
        this.handler = handler;
        this.intent = intent;
    }

    @Override
    public final void onComplete(Task task) {
        // The task is not inspected, so the intent is handled whether the task succeeded, failed
        // or was cancelled.
        this.handler.handleIntent(this.intent);
    }
}
