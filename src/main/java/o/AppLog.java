/*
 * Writes the app's messages to logcat under one tag at info, debug, warn or error level; a null
 * message is logged as the text "null".
 */
package o;

import android.util.Log;

/**
 * The app's log, written to logcat under the tag "App".
 */
public final class AppLog {
    private static final String TAG = "App";

    private AppLog() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logFormatted(String format, Object... args) {
        // String.format uses the default locale, and a format that args don't fit throws
        // IllegalFormatException instead of logging.
        Log.i(TAG, String.format(format, args));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /**
     * The message is the throwable's toString, followed by its stack trace.
     */
    public static void error(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void logError(Throwable error, String message) {
        Log.e(TAG, String.valueOf(message), error);
    }

    public static void logException(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }
}
