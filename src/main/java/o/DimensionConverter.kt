package o

import androidx.compose.ui.unit.Dp

/**
 * Dp values passed around as plain floats, compared and hashed as [Dp] does.
 */
object DimensionConverter {
    @JvmStatic
    fun isEqual(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

    @JvmStatic
    fun hash(value: Float): Int = Dp(value).hashCode()

    @JvmStatic
    fun normalize(value: Float): Float = Dp(value).value

    @JvmStatic
    fun toDisplay(value: Float): String = Dp(value).toString()

    @JvmStatic
    fun fromValue(value: Float): Dp = Dp(value)

    @JvmStatic
    fun dp(value: Float): Float = Dp(value).value

    /** [value] dp in pixels on this display (0 without a value). */
    @JvmStatic
    fun convert(value: Float?): Float = (value ?: 0f) * android.content.res.Resources.getSystem().displayMetrics.density
}
