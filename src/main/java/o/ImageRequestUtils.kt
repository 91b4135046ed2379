/*
 * Helpers that turn arbitrary data into an image request, map content scaling to a Scale, clamp
 * values to packed constraints and round a packed size. Each method is static and independent of
 * the others; only zeroSize reads shared state, a value fixed once when the object initializes.
 */
package o

import android.content.Context
import coil.size.Scale
import kotlin.math.roundToInt

object ImageRequestUtils {
    @JvmStatic
    fun requestOf(data: Any?, composer: LocalResolver): ImageLoadRequest = when (data) {
        is ImageLoadRequest -> data
        else -> {
            val context = composer.consume(AndroidLocals.localContext()) as Context
            val builder = ImageLoadRequest.Builder(context)
            builder.data = data
            builder.build()
        }
    }

    @JvmStatic
    fun scaleOf(contentScale: DrawerValue): Scale = when (contentScale) {
        // Only fit and inside map to FIT; every other scale maps to FILL.
        DrawerValue.Companion.fit(),
        DrawerValue.Companion.inside(),
        -> Scale.FIT

        else -> Scale.FILL
    }

    @JvmStatic
    fun coerceWidth(constraints: Long, value: Float): Float {
        val minWidth = ConstraintsKt.minWidth(constraints)
        val maxWidth = ConstraintsKt.maxWidth(constraints)
        // coerceIn throws IllegalArgumentException if the minimum exceeds the maximum.
        return value.coerceIn(minWidth, maxWidth)
    }

    @JvmStatic
    fun coerceHeight(constraints: Long, value: Float): Float {
        val minHeight = ConstraintsKt.minHeight(constraints)
        val maxHeight = ConstraintsKt.maxHeight(constraints)
        return value.coerceIn(minHeight, maxHeight)
    }

    @JvmStatic
    fun pack(size: Long): Long {
        val width = PackedSize.width(size)
        val height = PackedSize.height(size)
        // Width goes to the high 32 bits and height to the low 32 bits; the mask keeps a negative
        // height from filling the width bits. Example: 10.6 x 4.4 rounds to 11 and 4, giving (11
        // shl 32) or 4. roundToInt throws on NaN.
        return AutofillType.fromPacked(
            (width.roundToInt().toLong() shl 32) or
                height.roundToInt().toLong().and(0x00000000_FFFFFFFFL),
        )
    }

    @JvmStatic
    fun zeroSize(): Long = zeroPacked

    private val zeroPacked = ConstraintsKt.Companion.fixed(0, 0)
}
