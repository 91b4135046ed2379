/*
 * Draws the "feed.post" label inside a fade-and-scale scope, translated and coloured by the
 * fragment's helpers. Both the text and the foreground colour are fetched again on each
 * composition that is not skipped, so a change in language or theme shows up on the next
 * recomposition.
 */
package com.prirero.android.homefeed

import kotlin.jvm.internal.Intrinsics
import o.ColorValues
import o.ComposeTraceHolder
import o.Composer
import o.FadeScaleOpacity
import o.TextComposables as TextRenderer
import o.getSkipping

internal class WriteAPostBlockContent(
    private val fragment: HomeFeedComposeFragment,
) : Function3<FadeScaleOpacity.Scope, Composer, Int, Unit> {
    override fun invoke(scope: FadeScaleOpacity.Scope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposeTraceHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.HomeFeedComposeFragment.writeAPostBlock.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:543)",
                    ""
                )
            }
            // Besides the text and the colour, every argument is zero, null or false, so all other
            // text settings come from what the text call does with those values.
            TextRenderer.text(
                fragment.trHelper.translate("feed.post"), null,
                // The ARGB value goes into the upper 32 bits of the packed colour
                ColorValues.of(fragment.themeHelper.foregroundColor().toULong() shl 32),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer, 0, 0, 65530
            )
        }
    }
}
