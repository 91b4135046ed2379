/*
 * Converts a drawable's intrinsic dimensions to a Size, using Size.Unspecified when either is
 * negative, and shares one lazily created main-looper Handler.
 */
package o

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

private val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

internal fun Drawable.intrinsicSize(): Size {
    return when {
        intrinsicWidth >= 0 && intrinsicHeight >= 0 -> {
            Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
        }
        else -> Size.Unspecified
    }
}

internal fun handler(): Handler = mainHandler
