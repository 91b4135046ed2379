package common

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Text sizes packed in a Long as Compose's TextUnit packs them: the unit in the upper half (1 = sp, 2 = em, 0 =
 * unspecified), the float's bits in the lower half.
 */
object TextSizeUnit {
    @JvmStatic
    fun of(packed: Long): Long = packed

    /** The unspecified size: no unit, a NaN value. */
    @JvmStatic
    fun unspecified(): Long = Float.NaN.toRawBits().toLong() and 0xffffffffL

    /** The TextUnit of a packed size. */
    @JvmStatic
    fun toTextUnit(packed: Long): TextUnit = when (packed and 0xff00000000L) {
        0x100000000L -> Float.fromBits(packed.toInt()).sp
        0x200000000L -> Float.fromBits(packed.toInt()).em
        else -> TextUnit.Unspecified
    }
}
