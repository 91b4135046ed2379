/*
 * Defines four color constants. Each one places a 32-bit ARGB value in the high 32 bits of a
 * 64-bit value and then converts it with ColorUtils.toColor.
 */
package o

object Palette {
    @JvmStatic
    val swatch1 = ColorUtils.toColor((0xFFBB86FC.toULong() and 0xFFFFFFFFUL) shl 32)
    @JvmStatic
    val swatch2 = ColorUtils.toColor((0xFF6200EE.toULong() and 0xFFFFFFFFUL) shl 32)
    @JvmStatic
    val swatch3 = ColorUtils.toColor((0xFF3700B3.toULong() and 0xFFFFFFFFUL) shl 32)
    @JvmStatic
    val swatch4 = ColorUtils.toColor((0xFF03DAC5.toULong() and 0xFFFFFFFFUL) shl 32)
}
