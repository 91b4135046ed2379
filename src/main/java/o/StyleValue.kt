package o

import androidx.compose.ui.text.TextStyle

/** Compose's TextStyle under the name o.ColorSource gives it. */
typealias StyleValue = TextStyle

/** The default text style. */
fun TextStyle.Companion.defaultValue(): TextStyle = TextStyle.Default
