package o

import androidx.compose.ui.graphics.Color

/**
 * Compose colours packed into a Long, compared, hashed and printed as [Color] does.
 */
object ColorUtils {
    @JvmStatic
    fun sameColor(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

    @JvmStatic
    fun colorHash(color: Long): Int = Color(color.toULong()).hashCode()

    @JvmStatic
    fun colorString(color: Long): String = Color(color.toULong()).toString()

    @JvmStatic
    fun toColor(value: ULong): Color = Color(value)
}
