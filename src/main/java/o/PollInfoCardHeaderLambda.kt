/*
 * Renders the string given at construction as centered text, called with a scope, a composer and
 * changed bits.
 */
package o

import kotlin.jvm.internal.Intrinsics

internal class PollInfoCardHeaderLambda(private val text: String) :
    Function3<FadeScaleOpacity.Scope, Composer, Int, Unit> {
    override fun invoke(scope: FadeScaleOpacity.Scope, composer: Composer, changed: Int) {
        // The text is skipped only when changed and 0x51 equals 16 and the composer is skipping.
        // For example, changed 16 skips, while changed 17 gives 17 and renders.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.PollInformationCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Polling.kt:586)",
                    "")
            }
            val modifier = FloatVectorConverter.wrap(UiModifier.EMPTY as UiModifier)
            val alignment = TextAlignment.center()
            // The text gets the wrapped empty modifier and a box alignment built from center.
            StyledText.render(text, modifier, 0L, 0L,
                null, null, null, 0L, null,
                TextAlignment.box(alignment), 0L, 0, false, 0, null,
                null, composer, 48, 0, 65020)
        }
    }
}
