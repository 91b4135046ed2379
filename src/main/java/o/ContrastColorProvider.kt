package o

import androidx.compose.ui.text.TextStyle
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

/**
 * The theme's colours (packed in a Long) and text styles as the Compose screens read them, following the contrast
 * mode where it is [isEnabled] (o.ColorSource is the one with contrast mode off).
 */
interface ContrastColorProvider {
    fun accentColor(): Long

    fun primaryColor(): Long

    fun defaultColor(): Long

    fun contrastColorFor(propertyValue: JsonNode, propertyName: String, rebrandValue: ContrastModeColor): Long

    fun propertyColor(propertyName: String, propertyValue: JsonNode): Long

    fun propertyStyle(propertyName: String, propertyValue: JsonNode, rebrandValue: ContrastModeColor): TextStyle

    fun isEnabled(): Boolean

    fun adjustColor(input: Long, type: ContrastModeColor, flag: Boolean): Long

    fun parseColor(propertyValue: JsonNode, propertyName: String): ColorValue?
}
