package app;

import android.util.Log;

/**
 * Logger writing to the Android log under the given tag.
 */
final class AndroidLogger extends Logger {
    private final String tag;

    AndroidLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(String message) {
        Log.d(this.tag, message);
    }
}
