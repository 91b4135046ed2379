/*
 * Draws a close icon tinted by the current color state. Unless the composer lets this group be
 * skipped, it reads the tint through the fragment helper. It then takes the close vector from a
 * shared cache, or builds and stores it, and emits an Icon with that tint.
 */
package com.prirero.android.homefeed

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import kotlin.jvm.internal.Intrinsics
import o.DimensionConverter
import o.`MediaBrowserCompat$ItemReceiver` as ItemReceiver
import o.colorOf
import o.runComposable

internal class CollapsingToolbarInnerBuilder(private val query: State<Color>) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The previous output is kept only when the masked flags equal 2 and the composer is
        // skipping. For example, changed 6 gives 6 and 0xB = 2, which can skip, while changed 3
        // stays 3 and forces a recompose.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // trace hook, only active while composition tracing is on
            if (isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.HomeFeedComposeFragment.CollapsingToolbar.<anonymous>.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:361)",
                    ""
                )
            }
            // The tint is read again on every pass that is not skipped, so the Icon always gets
            // the current value of the color state.
            val tint = HomeFeedComposeFragment.`CollapsingToolbar_Kz89ssw$lambda_13`(query)
            Intrinsics.checkNotNullParameter(Icons.Filled, "")
            // the close icon is built once and then cached
            val icon = if (ItemReceiver.cachedIcon != null) {
                ItemReceiver.cachedIcon!!
            } else {
                // A 24 by 24 size over a 24 by 24 viewport maps path coordinates one to one onto
                // size units.
                val width = DimensionConverter.fromValue(24.0f)
                val height = DimensionConverter.fromValue(24.0f)
                val builder = ImageVector.Builder("Filled.Close", width, height, 24.0f, 24.0f)
                val fillType = DefaultFillType
                val fill = SolidColor(Color.Black)
                val cap = DefaultStrokeLineCap
                val join = DefaultStrokeLineJoin
                // The points trace an X as one closed outline of twelve points. The outline starts
                // at (19, 6.41) and turns at four inner corners, such as (12, 10.59), each 1.41
                // from the centre (12, 12).
                val path = PathBuilder()
                path.moveTo(19.0f, 6.41f)
                path.lineTo(17.59f, 5.0f)
                path.lineTo(12.0f, 10.59f)
                path.lineTo(6.41f, 5.0f)
                path.lineTo(5.0f, 6.41f)
                path.lineTo(10.59f, 12.0f)
                path.lineTo(5.0f, 17.59f)
                path.lineTo(6.41f, 19.0f)
                path.lineTo(12.0f, 13.41f)
                path.lineTo(17.59f, 19.0f)
                path.lineTo(19.0f, 17.59f)
                path.lineTo(13.41f, 12.0f)
                path.close()
                // After the path come an empty name, the black fill at alpha 1 and no stroke, so
                // the stroke width, cap, join and miter values have no visible effect. Trim start
                // 0, end 1 and offset 0 keep the whole path.
                val built = builder.addPath(
                    path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f, cap,
                    join, 1.0f, 0.0f, 1.0f, 0.0f
                ).build()
                // The vector is stored before it is returned, so later passes take the cached
                // branch and skip the path building.
                ItemReceiver.cachedIcon = built
                built
            }

            // The tint goes through colorOf before it reaches Icon, along with a fixed content
            // description and the default Modifier.
            composer.runComposable(48) { Icon(icon, "very empty", Modifier, colorOf(tint)) }
        }
    }
}
