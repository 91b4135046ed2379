package shared

import android.os.Build

/** Whether the granular media permissions (Android 13 and later) are the ones to ask for. */
object FeatureFlags {
    fun isEnabled(): Boolean = Build.VERSION.SDK_INT >= 33
}
