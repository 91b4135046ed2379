/*
 * Tracks the whole process's lifecycle as one owner by counting started and resumed activities.
 * The first start and first resume move the registry to STARTED and RESUMED. When the resumed
 * count hits zero a pause is posted with a delay, and stop follows only after that pause has run.
 * The delay lets a quick activity swap, such as a rotation, pass with no pause or stop: one
 * activity pauses and stops, the next starts and resumes, and the resume cancels the pending
 * pause.
 */
package o;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    Handler handler;
    private static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();
    int startedCounter = 0;
    int resumedCounter = 0;
    /**
     * True until a resume is dispatched and again once the delayed pause has run; stop is only
     * sent while it is true.
     */
    boolean dispatchOnResume = true;
    /**
     * Keeps ON_START from being sent again while the process is already started.
     */
    private boolean isStopped = true;
    final LifecycleRegistry registry = new LifecycleRegistry(this);
    Runnable delayedPauseRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            ProcessLifecycleOwner processLifecycleOwner = ProcessLifecycleOwner.this;
            // A resume during the delay leaves the counter above zero, so no pause is sent.
            if (processLifecycleOwner.resumedCounter == 0) {
                processLifecycleOwner.dispatchOnResume = true;
                ProcessLifecycleOwner.this.registry.enforceMainThread("handleLifecycleEvent");
                LifecycleRegistry lifecycleRegistry = ProcessLifecycleOwner.this.registry;
                lifecycleRegistry.moveToState(Lifecycle.Event.ON_PAUSE.getTargetState());
            }
            ProcessLifecycleOwner.this.dispatchStopIfNeeded();
        }
    };
    ReportFragment.ActivityInitializationListener reportListener = new ReportFragment.ActivityInitializationListener() {
        @Override // o.ReportFragment.ActivityInitializationListener
        public final void onResume() {
            ProcessLifecycleOwner.this.activityResumed();
        }

        @Override // o.ReportFragment.ActivityInitializationListener
        public final void onStart() {
            ProcessLifecycleOwner.this.activityStarted();
        }
    };

    private ProcessLifecycleOwner() {
    }

    public static LifecycleOwner get() {
        return sInstance;
    }

    /**
     * Must run before any activity callbacks arrive, since the handler used for delayed pauses is
     * created here on the calling thread's looper.
     */
    public static void init(Context context) {
        ProcessLifecycleOwner processLifecycleOwner = sInstance;
        processLifecycleOwner.handler = new Handler();
        processLifecycleOwner.registry.enforceMainThread("handleLifecycleEvent");
        LifecycleRegistry lifecycleRegistry = processLifecycleOwner.registry;
        lifecycleRegistry.moveToState(Lifecycle.Event.ON_CREATE.getTargetState());
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new LifecycleActivityCallbacks(processLifecycleOwner));
    }

    final void activityResumed() {
        int i = this.resumedCounter + 1;
        this.resumedCounter = i;
        // Only the change from zero to one resumed activity matters.
        if (i != 1) {
            return;
        }
        // A pause is still pending, so cancelling it keeps the process resumed and sends no new
        // event.
        if (!this.dispatchOnResume) {
            this.handler.removeCallbacks(this.delayedPauseRunnable);
            return;
        }
        this.registry.enforceMainThread("handleLifecycleEvent");
        LifecycleRegistry lifecycleRegistry = this.registry;
        lifecycleRegistry.moveToState(Lifecycle.Event.ON_RESUME.getTargetState());
        this.dispatchOnResume = false;
    }

    final void activityStarted() {
        int i = this.startedCounter + 1;
        this.startedCounter = i;
        // A first start after a stop sends ON_START; a first start that never stopped sends
        // nothing.
        if (i == 1 && this.isStopped) {
            this.registry.enforceMainThread("handleLifecycleEvent");
            LifecycleRegistry lifecycleRegistry = this.registry;
            lifecycleRegistry.moveToState(Lifecycle.Event.ON_START.getTargetState());
            this.isStopped = false;
        }
    }

    final void dispatchStopIfNeeded() {
        // No stop while any activity is started or while the pause is still pending.
        if (this.startedCounter != 0 || !this.dispatchOnResume) {
            return;
        }
        this.registry.enforceMainThread("handleLifecycleEvent");
        LifecycleRegistry lifecycleRegistry = this.registry;
        lifecycleRegistry.moveToState(Lifecycle.Event.ON_STOP.getTargetState());
        this.isStopped = true;
    }

    @Override // o.LifecycleOwner
    public Lifecycle getLifecycle() {
        return this.registry;
    }
}
