/*
 * Loads the app lock properties through LockDataSourceImpl's callback and checks their values. It
 * also saves the user's lock settings and reads them back, both raw from the appLockPreferences
 * store and through getUserData. The save has called back by the time saveUserData returns. The
 * properties only arrive once the main looper is idled.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.LockSettings;

import com.prirero.android.lock.data.LockProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app lock's data (LockDataSourceImpl): the lock properties come from the bundled app_lock.json through
 * LoadLockPropertiesTask, whose hidden integrity check is passed by; the user's password and fingerprint choice
 * are kept in the app lock preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class OlowAppLockDataTest {

    @Test
    public void lockPropertiesLoadFromTheBundledFile() throws Exception {
        // Carries the result out of the callback; null means nothing has loaded yet.
        AtomicReference<LockProperties> loaded = new AtomicReference<>();
        new LockDataSourceImpl().loadLockProperties(new LockDataSource.Callback<LockProperties>() {
            @Override
            public void onResult(LockProperties result) {
                loaded.set(result);
            }
        });
        // Idles the main looper and sleeps in 5 ms steps for up to 5 seconds until the callback
        // delivers. A timeout leaves null, which fails the assertNotNull below.
        long end = System.currentTimeMillis() + 5000;
        while (loaded.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        LockProperties properties = loaded.get();
        assertNotNull("the load must end with the properties, not an error", properties);
        assertTrue(properties.isLockEnabled());
        // Expected values from the bundled file: expiration time 5, minimum length 4, three failed
        // attempts.
        assertEquals(5, properties.getExpirationTime());
        assertEquals(4, properties.getMinLength());
        assertEquals(3, properties.getMaxFailedAttempts());
    }

    @Test
    public void theUsersLockSettingsAreSavedAndReadBack() {
        LockDataSourceImpl source = new LockDataSourceImpl();
        // Before any save, getUserData returns null rather than default settings.
        assertNull(source.getUserData());

        AtomicBoolean done = new AtomicBoolean();
        source.saveUserData(new LockSettings("1234", true), new LockDataSource.Callback<LockSettings>() {
            @Override
            public void onDone() {
                done.set(true);
            }
        });
        // The callback has already run when saveUserData returns.
        assertTrue(done.get());
        // The settings are stored as one string: the password, a semicolon, then the fingerprint
        // flag.
        assertEquals("1234;true",
                DatadogUserInfoProvider.read("appLockPreferences").getString("appLockUserData", ""));

        LockSettings read = source.getUserData();
        assertEquals("1234", read.lockPassword);
        assertTrue(read.useFingerprint);
    }

    @Test
    public void aCodeHoldingTheSeparatorIsReadBackWhole() {
        LockDataSourceImpl source = new LockDataSourceImpl();
        // A code that itself holds ';' reads back as 12;34 with the flag true, so reading does not
        // cut the password at its first separator.
        source.saveUserData(new LockSettings("12;34", true), new LockDataSource.Callback<LockSettings>() {
        });

        LockSettings read = source.getUserData();
        assertEquals("12;34", read.lockPassword);
        assertTrue(read.useFingerprint);
    }
}
