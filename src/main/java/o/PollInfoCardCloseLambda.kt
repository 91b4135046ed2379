/*
 * Paints the same close drawable as a tinted icon inside a composable body, taking its tint from
 * the first entry of frame.colors.
 */
package o

import kotlin.jvm.internal.Intrinsics

internal class PollInfoCardCloseLambda(private val frame: ComposeLayoutScope) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerTracing.tracer
            // Only reached when a tracer is set and reports a trace in progress.
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.PollInformationCard.<anonymous>.<anonymous>.<anonymous> (Polling.kt:597)",
                    "")
            }
            val paint = ComposeResources.painter(com.prirero.sisii16.R.drawable.close, composer)
            // frame.colors needs at least one entry, since index 0 is read on every redraw.
            IconPainter.draw(paint, "close", null, frame.colors[0].color, composer, 56, 4)
        }
    }
}
