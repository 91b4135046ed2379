/*
 * Draws the resolved pair from the holder as text, or nothing while it is unresolved.
 */
package o

import kotlin.jvm.internal.Intrinsics

class PollResultsLambda(private val duration: ComposeTraceHolder) :
    Function3<VisibilityScope, Composer, Int, Unit> {
    override fun invoke(visibilityScope: VisibilityScope, composer: Composer, changed: Int) {
        val tracer = ComposerTracing.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter(
                "com.prirero.android.ui.livestream.compose.composables.showPoll.<anonymous>.<anonymous>.<anonymous> (Polling.kt:291)",
                "")
        }
        // resolved is read on every invoke. Null draws nothing; otherwise first and second go to
        // TextRenderer.draw.
        val pair = duration.resolved
        if (pair != null) {
            TextRenderer.draw(pair.first, pair.second, composer, 0)
        }
    }
}
