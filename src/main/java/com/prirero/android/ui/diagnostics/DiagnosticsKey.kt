package com.prirero.android.ui.diagnostics

/** The entries of the diagnostics screen that the app acts on. */
enum class DiagnosticsKey {
    ReloadNotifications,
    CreateDeviceStatusDoc,
    EnableDebugging,
    DisableAppLock,
    AppSettings,
}
