/*
 * Renders the string given at construction as centered text with no modifier, under the same skip
 * rule as the header text.
 */
package o

import kotlin.jvm.internal.Intrinsics

internal class PollInfoCardTextLambda(private val text: String) :
    Function3<FadeScaleOpacity.Scope, Composer, Int, Unit> {
    override fun invoke(scope: FadeScaleOpacity.Scope, composer: Composer, changed: Int) {
        // Several changed values pass this mask to 16: changed 16 and changed 48 both give 16, so
        // both skip while the composer is skipping.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.PollInformationCard.<anonymous>.<anonymous>.<anonymous> (Polling.kt:633)",
                    "")
            }
            StyledText.render(text, null, 0L, 0L,
                null, null, null, 0L, null,
                TextAlignment.box(TextAlignment.center()),
                0L, 0, false, 0, null, null, composer, 0, 0, 65022)
        }
    }
}
