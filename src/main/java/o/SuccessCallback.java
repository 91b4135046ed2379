/*
 * Success listener that, when the host's config is enabled and the result still has a non-null
 * source and is not yet handled, sets the result's value to 0.
 */
package o;

import com.google.android.gms.tasks.OnSuccessListener;

final class SuccessCallback implements OnSuccessListener {
    private final TaskHost owner;

    @Override
    public final void onSuccess(Object obj) {
        TaskHost taskHost = this.owner;
        TaskResult taskResult = (TaskResult) obj;
        if (taskHost.config.isEnabled()) {
            if ((taskResult.source.get() != null ? 1 : null) != null && !taskResult.isHandled()) {
                taskResult.setValue(0L);
            }
        }
    }

    SuccessCallback(TaskHost taskHost) {
        this.owner = taskHost;
    }
}
