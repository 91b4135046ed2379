package o;

import app.LockSettings;

import com.prirero.android.lock.data.LockProperties;

/**
 * The app lock's data: the lock properties (bundled with the app) and the user's lock settings
 * (password and fingerprint choice, kept in the "appLockPreferences" preferences).
 * LockDataSourceImpl is the implementation.
 */
public interface LockDataSource {
    void loadLockProperties(Callback<LockProperties> callback);

    LockSettings getUserData();

    void saveUserData(LockSettings userData, Callback<LockSettings> callback);

    /** Told when a load has its result, or when a save is done. */
    interface Callback<T> {
        default void onResult(T result) {
        }

        default void onDone() {
        }
    }
}
