package o;

/**
 * Log settings read by Logger: verbose logging is off unless something turns it on.
 */
public final class LogConfig {
    public static boolean verbose;

    private LogConfig() {
    }
}
