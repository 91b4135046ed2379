/*
 * Serves lock data from two sources. Lock properties are loaded off the calling thread by
 * LoadLockPropertiesTask and delivered to the callback. User settings are kept as one string in
 * the appLockPreferences store. Saving and reading use the same key and separator, so a saved
 * value reads back.
 */
package o;

import android.content.SharedPreferences;

import app.LockSettings;

import com.prirero.android.lock.data.LockProperties;

public final class LockDataSourceImpl implements LockDataSource {

    // Load the lock properties in the background
    @Override
    public final void loadLockProperties(final LockDataSource.Callback<LockProperties> callback) {
        final LoadLockPropertiesTask task = new LoadLockPropertiesTask(callback);
        task.execute(new Void[0]);
    }

    // User data is stored as "<lockPassword>;<useFingerprint>"
    @Override
    public final LockSettings getUserData() {
        SharedPreferences preferences = DatadogUserInfoProvider.read("appLockPreferences");
        String defaultValue = "";
        String storedData = preferences.getString("appLockUserData", defaultValue);

        // A missing key yields the empty default, so null means no settings have been saved.
        if (!storedData.isEmpty()) {
            String separator = ";";
            // The code may hold the separator itself: the flag is what follows the last one.
            int split = storedData.lastIndexOf(separator);
            // parseBoolean gives false for any text other than "true", ignoring case.
            return new LockSettings(storedData.substring(0, split), Boolean.parseBoolean(storedData.substring(split + 1)));
        } else {
            return null;
        }
    }

    // Update userData

    @Override
    public final void saveUserData(final LockSettings userData,
                                   final LockDataSource.Callback<LockSettings> callback) {
        SharedPreferences preferences = DatadogUserInfoProvider.read("appLockPreferences");
        preferences.edit()
                .putString("appLockUserData", userData.lockPassword + ";" + userData.useFingerprint)
                .apply();

        // apply writes asynchronously, so onDone runs before the value is surely on disk.
        callback.onDone();
    }
}
