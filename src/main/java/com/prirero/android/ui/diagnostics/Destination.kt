package com.prirero.android.ui.diagnostics

/** Where the diagnostics screen can send the user. */
enum class Destination {
    Settings,
}
