/*
 * Declares the theme color lookups: colors returned as packed longs or Compose colors, colors read
 * from JSON nodes by key, contrast-mode variants, and an adjustment step gated by an enabled flag.
 */
package o

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

interface ThemeColorProvider {

    fun styleFor(
        key: String,
        json: JsonNode,
        contrastModeColor: ContrastModeColor,
    ): TextStyle

    fun secondaryColor(): Long

    fun colorFromJson(json: JsonNode, key: String, contrastModeColor: ContrastModeColor): Long

    fun colorForKey(key: String, json: JsonNode): Long

    fun defaultColor(): Long

    fun composeColorFromJson(json: JsonNode, key: String): Color

    fun primaryColor(): Long

    fun adjustColor(color: Long, contrastModeColor: ContrastModeColor, enabled: Boolean): Long

    fun isContrastMode(): Boolean

}
