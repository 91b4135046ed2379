/*
 * Draws a close icon from a drawable resource with content description "close", tinted with the
 * first color of the layout scope passed in.
 */
package o

import kotlin.jvm.internal.Intrinsics

internal class PollInfoCardCloseButtonLambda(private val frame: ComposeLayoutScope) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped when changed and 0xb equals 2 while the composer is skipping. For
        // example, changed 2 gives 2 and skips, while changed 3 gives 3 and redraws.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.PollInformationCard.<anonymous>.<anonymous>.<anonymous> (Polling.kt:614)",
                    "")
            }
            val paint = ComposeResources.painter(com.prirero.sisii16.R.drawable.close, composer)
            IconPainter.draw(paint, "close", null, frame.colors[0].color, composer, 56, 4)
        }
    }
}
