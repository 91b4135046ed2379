package com.prirero.android.homefeed

import kotlin.jvm.internal.Intrinsics
import lib.ColorUtils
import lib.Composer
import lib.ComposerFlagsProvider
import o.DimensionConverter
import lib.IconStyles
import lib.ItemReceiver
import lib.ListFlow
import lib.PathRecorder
import lib.PathStep
import lib.ScrollableIcon
import lib.SolidFill
import lib.StrokeCaps
import lib.StrokeJoins
import lib.VectorDefaults
import lib.VectorIcon

internal class CollapsingToolbarInnerBuilder(private val query: ListFlow<ColorUtils>) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skips redrawing only when the masked changed bits equal 2 and the composer allows
        // skipping.
        if ((changed and 0xB) == 2 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            // trace hook, only active while composition tracing is on
            if (ComposerFlagsProvider.flags?.isTraceEnabled() == true) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.HomeFeedComposeFragment.CollapsingToolbar.<anonymous>.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:361)",
                    ""
                )
            }
            // Tint is read on every pass, even when the icon comes from the cache.
            val tint = HomeFeedComposeFragment.readFlow(query)
            Intrinsics.checkNotNullParameter(IconStyles.Filled.instance, "")
            // the close icon is built once and then cached
            val icon = if (ItemReceiver.cachedIcon != null) {
                ItemReceiver.cachedIcon!!
            } else {
                val width = DimensionConverter.fromValue(24.0f)
                val height = DimensionConverter.fromValue(24.0f)
                val builder = VectorIcon.Builder("Filled.Close", width, height)
                val fillType = VectorDefaults.defaultFillType()
                val fill = SolidFill(ColorUtils.defaultColor())
                val cap = StrokeCaps.defaultCap()
                val join = StrokeJoins.defaultJoin()
                val path = PathRecorder()
                // Twelve points trace an X inside a 24-unit box, arms spanning 5 to 19; the 1.41
                // offsets (about √2) make each arm 2 units thick.
                path.nodes.add(PathStep.MoveTo(19.0f, 6.41f))
                path.nodes.add(PathStep.LineTo(17.59f, 5.0f))
                path.nodes.add(PathStep.LineTo(12.0f, 10.59f))
                path.nodes.add(PathStep.LineTo(6.41f, 5.0f))
                path.nodes.add(PathStep.LineTo(5.0f, 6.41f))
                path.nodes.add(PathStep.LineTo(10.59f, 12.0f))
                path.nodes.add(PathStep.LineTo(5.0f, 17.59f))
                path.nodes.add(PathStep.LineTo(6.41f, 19.0f))
                path.nodes.add(PathStep.LineTo(12.0f, 13.41f))
                path.nodes.add(PathStep.LineTo(17.59f, 19.0f))
                path.nodes.add(PathStep.LineTo(19.0f, 17.59f))
                path.nodes.add(PathStep.LineTo(13.41f, 12.0f))
                path.nodes.add(PathStep.Close.instance)
                val built = builder.addPath(
                    path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f, cap,
                    join, 1.0f, 0.0f, 1.0f, 0.0f
                ).build()
                // Stored in a shared static field, so later calls and other instances reuse it.
                ItemReceiver.cachedIcon = built
                built
            }

            ScrollableIcon.draw(icon, "very empty", null, tint, composer, 48, 4)
        }
    }
}
