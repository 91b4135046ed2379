package o;

import android.util.Log;

/** Reports the failures of collecting resource ids by reflection to the log. */
public final class ErrorLog {
    private static final String TAG = "IdMap";

    private ErrorLog() {
    }

    public static void reportAccessFailure() {
        Log.w(TAG, "An id field could not be read");
    }

    public static void reportMissingClass() {
        Log.w(TAG, "The package's id class was not found");
    }

    public static void reportFallback() {
        Log.w(TAG, "Only the framework ids are known");
    }
}
