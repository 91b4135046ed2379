package common

import androidx.compose.ui.text.font.FontFamily

/** Compose's FontFamily under the name common.ErrorDialogTypography gives it. */
typealias TypefaceFamily = FontFamily

/** The platform's default family. */
fun FontFamily.Companion.standard(): FontFamily = FontFamily.Default
