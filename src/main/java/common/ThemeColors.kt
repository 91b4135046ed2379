package common

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

/**
 * The theme's colours and text styles as the Compose screens read them (common.ContrastThemeColors): colours packed
 * in a Long, following the contrast mode where it is on.
 */
interface ThemeColors {
    /** The navigation bar's title colour. */
    val backgroundSecondary: Long

    /** The navigation bar's title colour, for switches. */
    val switch: Long

    /** The navigation bar's background colour. */
    val menu: Long

    fun textStyle(key: String, node: JsonNode, color: ContrastModeColor): TextAppearance

    fun themedColor(node: JsonNode, key: String, color: ContrastModeColor): Long

    fun plainColor(key: String, node: JsonNode): Long

    fun optionalColor(node: JsonNode, key: String): ColorUtils?

    fun tintIconColor(baseColor: Long, defaultContrastColor: ContrastModeColor, shouldRemoveTint: Boolean): Long

    fun isHighContrast(): Boolean
}
