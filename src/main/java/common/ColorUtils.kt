package common

import androidx.compose.ui.graphics.Color

/** Compose's Color under the name the contrast theme's colours (common.ContrastThemeColors) use; of and box below. */
typealias ColorUtils = Color

/** A colour packed in a Long, as Color packs it. */
fun Color.Companion.of(packed: Long): Long = Color(packed.toULong()).value.toLong()

/** The Color of a packed colour. */
fun Color.Companion.box(packed: Long): Color = Color(packed.toULong())
