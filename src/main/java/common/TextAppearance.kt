package common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** Compose's TextStyle under the name the contrast theme's colours (common.ContrastThemeColors) give it. */
typealias TextAppearance = TextStyle

/**
 * TextStyle's compiled constructor with its defaults mask, as common.ContrastThemeColors and common.ErrorDialogTypography
 * call it: the colour and the size (both packed), the font weight and the font family are taken, and every other argument
 * is left to TextStyle's default, as the mask asks.
 */
@Suppress("UNUSED_PARAMETER")
fun TextAppearance(
    color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?,
    localeList: Any?, background: Long, textDecoration: Any?, shadow: Any?, textAlign: Any?, textDirection: Any?,
    lineHeight: Long, textIndent: Any?, defaultsMask: Int,
): TextStyle = TextStyle(
    color = if (defaultsMask and 1 != 0) Color.Unspecified else Color(color.toULong()),
    fontSize = if (defaultsMask and 2 != 0) TextSizeUnit.toTextUnit(TextSizeUnit.unspecified()) else TextSizeUnit.toTextUnit(fontSize),
    fontWeight = if (defaultsMask and 4 != 0) null else fontWeight as FontWeight?,
    fontFamily = if (defaultsMask and 32 != 0) null else fontFamily as FontFamily?,
)
