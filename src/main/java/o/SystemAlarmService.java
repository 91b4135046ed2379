/*
 * Android service that passes each start intent to a command dispatcher and stops itself when the
 * dispatcher reports that all commands are done. The needsRecreate flag marks that the current
 * dispatcher has finished or been shut down. The next start command then replaces it with a fresh
 * one before queuing its intent.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

public class SystemAlarmService extends ContextWrapperBase implements AlarmCommandDispatcher.CompletionListener {
    static {
        Logs.tagFor("SystemAlarmService");
    }
    private boolean needsRecreate;
    private AlarmCommandDispatcher dispatcher;
    @Override
    public void onCreate() {
        super.onCreate();
        createDispatcher();
        needsRecreate = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        needsRecreate = true;
        dispatcher.shutdown();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A start that comes after completion or destruction shuts the old dispatcher down and
        // builds a new one.
        if (needsRecreate) {
            Logs.get();
            dispatcher.shutdown();
            createDispatcher();
            needsRecreate = false;
        }
        // A null intent is not queued.
        if (intent != null) {
            dispatcher.addCommand(intent, startId);
        }
        // Asks the system to restart the service and redeliver pending intents if its process is
        // killed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public final void onAllCommandsCompleted() {
        // The flag is set before stopSelf, so a start that arrives before the service is destroyed
        // still gets a new dispatcher.
        needsRecreate = true;
        Logs.get();
        WakeLockMonitor.checkWakeLocks();
        stopSelf();
    }

    private void createDispatcher() {
        AlarmCommandDispatcher systemAlarmDispatcher = new AlarmCommandDispatcher(this);
        dispatcher = systemAlarmDispatcher;
        // A completion listener is already attached; it is left in place.
        if (systemAlarmDispatcher.completionListener != null) {
            Logs.get();
        }
        else {
            systemAlarmDispatcher.completionListener = this;
        }
    }

    
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    
    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    
    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    
    @Override
    public Resources getResources() {
        return super.getResources();
    }
}
