package com.prirero.android.modules.qrscanner

/** The scanner frame's colour after a scan: none while scanning, green for an accepted code, red otherwise. */
enum class BorderColor {
    None,
    Green,
    Red,
}
