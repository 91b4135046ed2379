/*
 * Supplies one fixed contrast colour scheme. accentColor and primaryColor return the same packed
 * constant. The property lookups return ColorValue.unspecified(), TextStyle.Default or null,
 * whatever their arguments are. adjustColor maps each ContrastModeColor slot to its own constant
 * only while enabled is true.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import androidx.compose.ui.text.TextStyle
import com.prirero.android.helpers.ContrastModeColor

/**
 * The primary constructor is private, so enabled is set only through the two secondary
 * constructors, and both of them pass false.
 */
class ColorSource private constructor(
    private val enabled: Boolean
) : ContrastColorProvider {
    /**
     * marker is ignored, and the instance is built with enabled = false.
     */
    constructor(marker: Byte) : this(false)

    /**
     * Delegates with a zero byte, which ends in the same enabled = false.
     */
    constructor() : this(0.toByte())

    // Colours are ARGB values moved into the upper 32 bits of the packed colour
    override fun accentColor(): Long {
        // The 0xffffffff mask keeps only the low 32 bits, and the shift moves them to bits 32–63,
        // leaving the low 32 bits zero. The result equals the value times 2^32.
        return ColorValue.of(((4294659861L.toULong() and 0xffffffffUL) shl 32).toLong())
    }

    override fun primaryColor(): Long {
        return ColorValue.of(((4294659861L.toULong() and 0xffffffffUL) shl 32).toLong())
    }

    override fun defaultColor(): Long {
        return ColorValue.unspecified()
    }

    override fun contrastColorFor(propertyValue: JsonNode, propertyName: String, rebrandValue: ContrastModeColor): Long {
        return ColorValue.unspecified()
    }

    override fun propertyColor(propertyName: String, propertyValue: JsonNode): Long {
        return ColorValue.unspecified()
    }

    override fun propertyStyle(
        propertyName: String,
        propertyValue: JsonNode,
        rebrandValue: ContrastModeColor
    ): TextStyle {
        return TextStyle.Default
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun adjustColor(
        input: Long,
        type: ContrastModeColor,
        flag: Boolean
    ): Long {
        // When disabled, the input passes through unchanged. flag is not read in either path.
        if (!enabled) return input
        // There is no else branch, so every ContrastModeColor entry needs its own case here.
        return when (type) {
            ContrastModeColor.Primary -> ColorValue.of(((4294659861L.toULong() and 0xffffffffUL) shl 32).toLong())
            ContrastModeColor.Foreground1 -> ColorValue.of(((4293191403L.toULong() and 0xffffffffUL) shl 32).toLong())
            ContrastModeColor.Foreground2 -> ColorValue.of(((4289835960L.toULong() and 0xffffffffUL) shl 32).toLong())
            ContrastModeColor.Background1 -> ColorValue.of(((4282335297L.toULong() and 0xffffffffUL) shl 32).toLong())
            ContrastModeColor.Background2 -> ColorValue.of(((4281348918L.toULong() and 0xffffffffUL) shl 32).toLong())
            ContrastModeColor.Background3 -> ColorValue.of(((4280624679L.toULong() and 0xffffffffUL) shl 32).toLong())
            ContrastModeColor.Background4 -> ColorValue.of(((4279769370L.toULong() and 0xffffffffUL) shl 32).toLong())
            // This one has no mask, but the constant is below 2^32, so the result equals the
            // masked form.
            ContrastModeColor.Background5 -> ColorValue.of((234881023L.toULong() shl 32).toLong())
        }
    }

    /**
     * Never parses a value and always returns null.
     */
    override fun parseColor(propertyValue: JsonNode, propertyName: String): ColorValue? = null
}
