package o

import androidx.core.view.WindowInsetsCompat

/** The window insets handed to a doOnApplyWindowInsets callback, under the name its callers use. */
typealias setContent = WindowInsetsCompat
