package o

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The color of the given color resource, as the context's theme resolves it. */
fun colorFromAttr(context: Context, @ColorRes colorId: Int): Int = ContextCompat.getColor(context, colorId)
