/*
 * Pairs a Drawable with an isSampled flag and compares by value over both fields; hashCode is 31
 * times the drawable's hash plus the flag's hash.
 */
package o

import android.graphics.drawable.Drawable

class DecodedDrawable(
    val drawable: Drawable,
    val isSampled: Boolean
) {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is DecodedDrawable -> drawable == other.drawable && isSampled == other.isSampled
        else -> false
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + isSampled.hashCode()
        return result
    }
}
