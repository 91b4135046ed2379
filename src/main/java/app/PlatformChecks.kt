package app

import android.os.Build

/**
 * Platform-level feature checks.
 */
object PlatformChecks {
    /** The ACTIVITY_RECOGNITION runtime permission exists from Android 10 (API 29) on. */
    fun supportsActivityRecognition(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
