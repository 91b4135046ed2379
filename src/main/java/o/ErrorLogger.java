/*
 * Static wrappers over android.util.Log at the info, debug, warn, error and wtf levels. The
 * overloads without a tag log under TAG, and every message goes through String.valueOf, so a null
 * message is logged as the text "null".
 */
package o;

import android.util.Log;

/**
 * The app's error log: each message goes to logcat under the caller's tag ("App" where none is
 * given), with the throwable's stack trace when there is one.
 */
public final class ErrorLogger {
    /**
     * Used by the overloads that take no tag: log(Throwable...), logError without a tag, report
     * and logException(Throwable).
     */
    private static final String TAG = "App";

    private ErrorLogger() {
    }

    /**
     * The log overloads that take a tag write at info level; only the tagless log overloads write
     * at error level.
     */
    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void log(String tag, String message, Throwable error) {
        Log.i(tag, String.valueOf(message), error);
    }

    /**
     * The throwable's toString becomes the message; a null throwable gives the message "null".
     */
    public static void log(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }

    public static void log(Throwable error, String message) {
        Log.e(TAG, String.valueOf(message), error);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debugException(String tag, String message, Throwable error) {
        Log.d(tag, String.valueOf(message), error);
    }

    public static void w(String tag, String message, Throwable error) {
        Log.w(tag, String.valueOf(message), error);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    /**
     * The only method that writes at the wtf level, above error.
     */
    public static void critical(String tag, String message) {
        Log.wtf(tag, String.valueOf(message));
    }

    public static void exception(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    public static void logError(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }

    public static void logError(Throwable error, String message) {
        Log.e(TAG, String.valueOf(message), error);
    }

    /**
     * Gives the same output as logError(Throwable, String); only the order of the arguments
     * differs.
     */
    public static void logError(String message, Throwable error) {
        Log.e(TAG, String.valueOf(message), error);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    /**
     * Same output as logError(Throwable) and logException(Throwable): error level, under TAG, with
     * the throwable's text as the message.
     */
    public static void report(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }

    public static void logException(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }

    /**
     * Same as logError(String, String, Throwable) and exception: error level under the caller's
     * tag.
     */
    public static void logException(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }
}
