package core;

import o.DatadogUserInfoProvider;

/**
 * The app lock's reset code as stored on the device ("resetAppCode" in "appLockPreferences"):
 * {@code loader.load()} reads it, {@code getCurrent()} answers the last one read (null when none is pending).
 */
public final class DefaultLockSource {

    public static final Loader loader = new Loader();

    private static ResetRecord current;

    private DefaultLockSource() {
    }

    public static ResetRecord getCurrent() {
        return current;
    }

    public static final class Loader {
        public void load() {
            current = ResetRecord.parse(DatadogUserInfoProvider.read("appLockPreferences").getString("resetAppCode", ""));
        }
    }
}
