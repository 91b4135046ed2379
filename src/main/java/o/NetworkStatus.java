package o;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's connection as the app last saw it.
 */
public final class NetworkStatus {
    private static volatile Boolean connectionState;

    private NetworkStatus() {
    }

    private static NetworkInfo activeNetwork() {
        Context context = ScheduledWriterCompanion.application;
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    /**
     * The last state given to updateConnectionState, or the active network's state before any.
     */
    public static boolean isConnected() {
        Boolean state = connectionState;
        if (state != null) {
            return state;
        }
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * The active network's name (its extra info, else its type name), or "" without one.
     */
    public static String getNetworkName() {
        NetworkInfo info = activeNetwork();
        if (info == null) {
            return "";
        }
        String name = info.getExtraInfo();
        return name != null ? name : String.valueOf(info.getTypeName());
    }

    public static void updateConnectionState(Boolean connected) {
        connectionState = connected;
    }
}
