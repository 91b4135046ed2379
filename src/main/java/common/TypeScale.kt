package common

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/** Compose Material's Typography under the name the web view's error dialog (common.ErrorDialogTypography) gives it. */
typealias TypeScale = Typography

/**
 * Typography's compiled constructor with its defaults mask, as common.ErrorDialogTypography calls it: each slot whose
 * mask bit is clear is taken, every other one is left to Typography's default (bit 0 the default font family, bits 1
 * to 13 the styles h1 to overline).
 */
fun TypeScale(
    defaultFontFamily: FontFamily?, h1: TextStyle?, h2: TextStyle?, h3: TextStyle?, h4: TextStyle?, h5: TextStyle?,
    h6: TextStyle?, subtitle1: TextStyle?, subtitle2: TextStyle?, body1: TextStyle?, body2: TextStyle?,
    button: TextStyle?, caption: TextStyle?, overline: TextStyle?, defaultsMask: Int,
): Typography {
    val defaults = Typography()
    fun style(bit: Int, given: TextStyle?, default: TextStyle): TextStyle =
        if (defaultsMask and (1 shl bit) != 0) default else given!!
    return Typography(
        defaultFontFamily = if (defaultsMask and 1 != 0) FontFamily.Default else defaultFontFamily!!,
        h1 = style(1, h1, defaults.h1), h2 = style(2, h2, defaults.h2), h3 = style(3, h3, defaults.h3),
        h4 = style(4, h4, defaults.h4), h5 = style(5, h5, defaults.h5), h6 = style(6, h6, defaults.h6),
        subtitle1 = style(7, subtitle1, defaults.subtitle1), subtitle2 = style(8, subtitle2, defaults.subtitle2),
        body1 = style(9, body1, defaults.body1), body2 = style(10, body2, defaults.body2),
        button = style(11, button, defaults.button), caption = style(12, caption, defaults.caption),
        overline = style(13, overline, defaults.overline),
    )
}
