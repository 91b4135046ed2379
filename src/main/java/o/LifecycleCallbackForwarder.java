/*
 * Relays one activity's post-started and post-resumed callbacks to the process owner held by its
 * parent callbacks. The owner counts them only after the activity has fully reached each state.
 */
package o;

import android.app.Activity;

final class LifecycleCallbackForwarder extends EmptyActivityLifecycleCallbacks {
    final LifecycleActivityCallbacks callbacks;

    LifecycleCallbackForwarder(LifecycleActivityCallbacks lifecycleActivityCallbacks) {
        this.callbacks = lifecycleActivityCallbacks;
    }

    @Override // o.EmptyActivityLifecycleCallbacks
    public final void onActivityPostResumed(Activity activity) {
        this.callbacks.owner.activityResumed();
    }

    @Override // o.EmptyActivityLifecycleCallbacks
    public final void onActivityPostStarted(Activity activity) {
        this.callbacks.owner.activityStarted();
    }
}
