package o;

import android.util.Log;

public final class Logger
{
    // Minimum log priority: Log.VERBOSE (2) when verbose logging is on, otherwise Log.WARN (5).
    private static int logLevel;
    
    static {
        // Read once at class initialization, so changing the verbose flag later does not change
        // the level used here.
        Logger.logLevel = (LogConfig.verbose ? 2 : 5);
    }
    
    // Log.wtf uses priority Log.ASSERT, so it is emitted whenever the level is at most Log.ERROR (6).
    public static void wtf(final String s, final String s2) {
        if (Logger.logLevel <= 6) {
            Log.wtf(s, s2);
        }
    }
    
    /**
     * Uses the same level gate as the two-argument overload; keep the two checks in step.
     */
    public static void wtf(final String s, final String s2, final Throwable t) {
        if (Logger.logLevel <= 6) {
            Log.wtf(s, s2, t);
        }
    }
    
    /**
     * An error message under a tag, with the same level gate as wtf (Log.ERROR is 6).
     */
    public static void error(final String s, final String s2) {
        if (Logger.logLevel <= 6) {
            Log.e(s, s2);
        }
    }

    // The following hooks are intentionally empty.
    public static void verbose() {
    }
    
    public static void debug() {
    }
    
    public static void info() {
    }
    
    public static void warn() {
    }
    
    public static void error() {
    }
    
    public static void trace() {
    }
    
    public static void flush() {
    }
    
    public static void reset() {
    }
    
    public static void enable() {
    }
    
    public static void disable() {
    }
}
