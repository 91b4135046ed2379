package common

import androidx.compose.ui.text.font.FontWeight

/** Font weights as common.ErrorDialogTypography names them. */
object TextWeight {
    /** The standard (normal, 400) weight. */
    @JvmStatic
    fun standard(): FontWeight = FontWeight.Normal
}
