package o;

/**
 * Holds the listener that watches connectivity changes; ConnectivityChangedReceiver checks the
 * connection only while one is set.
 */
public final class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    public volatile ConnectivityChangedReceiver.Listener observer;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }
}
