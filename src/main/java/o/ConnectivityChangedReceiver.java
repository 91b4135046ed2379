/*
 * Broadcast receiver that reacts to connectivity-change intents by running a
 * ConnectivityCheckTask. The task updates isConnected and the static currentNetwork, and it calls
 * back into the Listener.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityChangedReceiver extends BroadcastReceiver {
    /**
     * Static, so every receiver instance and task shares the last network name seen.
     */
    public static String currentNetwork = "";
    Listener listener;
    /**
     * Captured once at construction; the check task compares later results against it.
     */
    public boolean isConnected = NetworkStatus.isConnected();

    static {
        ScheduledWriterCompanion application = ScheduledWriterCompanion.application;
    }

    public static class Listener {
        public void onConnected(String str) {
        }

        public void onConnectionUpdated() {
        }
    }

    public ConnectivityChangedReceiver(Listener listener2) {
        listener = listener2;
        // Registering the listener as the monitor's observer also enables onReceive, which ignores
        // broadcasts while no observer is set.
        NetworkMonitor.getInstance().observer = listener2;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE") && (NetworkMonitor.getInstance().observer != null)) {
            new ConnectivityCheckTask(this).execute(new Void[0]);
        }
    }

    static boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) ScheduledWriterCompanion.application.getSystemService("connectivity")).getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    static void notifyConnected() {
    }

    static void notifyDisconnected() {
    }
}
