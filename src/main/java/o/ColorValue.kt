package o

import androidx.compose.ui.graphics.Color

/** Compose's Color under the name o.ColorSource gives it; of and unspecified below. */
typealias ColorValue = Color

/** A colour packed in a Long, as Color packs it. */
fun Color.Companion.of(packed: Long): Long = colorOf(packed).packed()

/** The packed unspecified colour. */
fun Color.Companion.unspecified(): Long = Color.Unspecified.packed()
