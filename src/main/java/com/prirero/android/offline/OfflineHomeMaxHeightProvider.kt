package com.prirero.android.offline

import coil.compose.AsyncImagePainter
import kotlin.math.max
import kotlin.math.min

/** Height from the loaded image's size ratio times the given size,
 *  capped at that size / 2.15 and never below 45. Null while no image is loaded.
 */
internal class OfflineHomeMaxHeightProvider(
    private val created: AsyncImagePainter,
    private val maxItems: Int
) : () -> Float? {
    override fun invoke(): Float? {
        val value = created.state

        val value1 = if (value is AsyncImagePainter.State.Success) value else null

        return value1?.let {
            val size = it.painter.intrinsicSize
            val ratio = size.width / size.height
            val clientR = (maxItems).toFloat()
            // Size 400 with ratio 0.5 gives min(200, 186.0) = 186.0; size 60 with ratio 0.5 gives
            // max(45, 27.9) = 45.
            max(45f, min(ratio * clientR, clientR / 2.15f))
        }
    }
}
