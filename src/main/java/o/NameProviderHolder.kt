package o

import android.os.Build

/**
 * The factory is built when this object is first accessed and then shared by every caller.
 */
object NameProviderHolder {
    // The implementation is chosen once, depending on the running API level
    @JvmStatic
    val factory: NameProviderFactory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Build.VERSION_CODES.N is API level 24.
        NameProviderFactoryApi24()
    } else {
        NameProviderFactoryLegacy()
    }
}
