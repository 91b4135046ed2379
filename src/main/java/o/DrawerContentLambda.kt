/*
 * A composable body that draws nothing and only does an optional trace check, or skips entirely
 * when allowed.
 */
package o

import kotlin.jvm.internal.Intrinsics

object DrawerContentLambda : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Skips only when the masked change flags equal 2 and the composer reports it may skip.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                // Trace marker for this composable; nothing else is recorded.
                Intrinsics.checkNotNullParameter(
                    "androidx.compose.ui.layout.ComposableSingletons\$SubcomposeLayoutKt.lambda-1.<anonymous> (SubcomposeLayout.kt:426)",
                    ""
                )
            }
        }
    }
}
