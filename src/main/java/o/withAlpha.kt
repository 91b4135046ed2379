package o

import androidx.core.graphics.ColorUtils

/** The color with its alpha (0-255) replaced. */
fun Int.withAlpha(alpha: Int): Int = ColorUtils.setAlphaComponent(this, alpha)
