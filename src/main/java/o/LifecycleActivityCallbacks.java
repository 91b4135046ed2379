/*
 * Receives application-wide activity callbacks and turns them into counter updates on a shared
 * ProcessLifecycleOwner. Starts and resumes arrive either through a per-activity forwarder
 * registered before creation or, on older platforms, through the report fragment listener. Pauses
 * and stops decrement the owner's counters here.
 */
package o;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

class LifecycleActivityCallbacks extends EmptyActivityLifecycleCallbacks {
    final ProcessLifecycleOwner owner;

    LifecycleActivityCallbacks(ProcessLifecycleOwner processLifecycleOwner) {
        this.owner = processLifecycleOwner;
    }

    @Override // o.EmptyActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Below API 29 the report fragment delivers the start and resume events.
        if (Build.VERSION.SDK_INT < 29) {
            ((ReportFragment) activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")).processListener = this.owner.reportListener;
        }
    }

    @Override // o.EmptyActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        // The last resumed activity pausing does not pause the process at once: the pause is
        // posted 700 ms later, so an activity that resumes within that window cancels it.
        ProcessLifecycleOwner processLifecycleOwner = this.owner;
        processLifecycleOwner.resumedCounter--;
        if (processLifecycleOwner.resumedCounter == 0) {
            processLifecycleOwner.handler.postDelayed(processLifecycleOwner.delayedPauseRunnable, 700);
        }
    }

    @Override // o.EmptyActivityLifecycleCallbacks
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        // Per-activity registration lets the forwarder see post-started and post-resumed
        // callbacks, which drive the owner's start and resume counting.
        activity.registerActivityLifecycleCallbacks(new LifecycleCallbackForwarder(this));
    }

    @Override // o.EmptyActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        ProcessLifecycleOwner processLifecycleOwner = this.owner;
        // The counter drops first so the stop check sees the new count; ON_STOP is held back while
        // a delayed pause is still pending.
        processLifecycleOwner.startedCounter--;
        processLifecycleOwner.dispatchStopIfNeeded();
    }
}
