package com.prirero.android.helpers

/** The palette slots of the contrast (appearance) theme; ContrastModeHelper maps each to a colour. */
enum class ContrastModeColor {
    Primary,
    Foreground1,
    Foreground2,
    Background1,
    Background2,
    Background3,
    Background4,
    Background5
}
