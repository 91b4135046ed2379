package com.prirero.android.models

import android.content.Context
import android.os.Build

/** What the app says of itself to app scripts: package, version, platform and OS. */
class AppManifest(context: Context) {
    val manifestMap: Map<String, Any?>

    init {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        manifestMap = mapOf(
            "package" to context.packageName,
            "version" to info.versionName,
            "build" to info.longVersionCode,
            "platform" to "android",
            "os_version" to Build.VERSION.RELEASE,
        )
    }
}
