package o

import android.os.Build
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/**
 * The device id the app sends (device status, activation, accounts, native calls): the Android id, unless it is the
 * id many devices share; then the serial; without one a stored installation id, the same on each call.
 */
@RunWith(RobolectricTestRunner::class)
class OszDeviceIdTest {

    @Test
    fun deviceIdPrefersTheAndroidIdThenTheSerialThenAStoredInstallationId() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val serial = Build.SERIAL
        try {
            Settings.Secure.putString(resolver, "android_id", "a1b2")
            assertEquals("A-a1b2", SurfaceCloseTask.deviceId())

            Settings.Secure.putString(resolver, "android_id", "9774d56d682e549c")
            ReflectionHelpers.setStaticField(Build::class.java, "SERIAL", "SER1")
            assertEquals("S-SER1", SurfaceCloseTask.deviceId())

            ReflectionHelpers.setStaticField(Build::class.java, "SERIAL", null)
            val installationId = SurfaceCloseTask.deviceId()
            assertTrue(installationId, installationId.matches(Regex("I-[0-9a-f-]{36}")))
            assertEquals(installationId, SurfaceCloseTask.deviceId())
        } finally {
            ReflectionHelpers.setStaticField(Build::class.java, "SERIAL", serial)
        }
    }
}
