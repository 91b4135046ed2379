package o;

import android.content.SharedPreferences;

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
    public final LockUserData getUserData() {
        SharedPreferences preferences = PreferencesProvider.get("appLockPreferences");
        String defaultValue = "";
        String storedData = preferences.getString("appLockUserData", defaultValue);

        if (!storedData.isEmpty()) {
            String separator = ";";
            String[] parts = storedData.split(separator);
            return new LockUserData(parts[0], Boolean.parseBoolean(parts[1]));
        } else {
            return null;
        }
    }

    // Update userData

    @Override
    public final void saveUserData(final LockUserData userData,
                                   final LockDataSource.Callback<LockUserData> callback) {
        SharedPreferences preferences = PreferencesProvider.get("appLockPreferences");
        preferences.edit()
                .putString("appLockUserData", userData.lockPassword + ";" + userData.useFingerprint)
                .apply();

        callback.onDone();
    }
}
