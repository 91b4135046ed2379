package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import kotlin.jvm.internal.Intrinsics

/**
 * Root of the diagnostics screen. All nested content is built by DiagnosticsScreenContent for the
 * same activity.
 */
internal class DiagnosticsScreenRoot(
    private val screen: DiagnosticsActivity
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the change bits report no relevant change and the composer allows skipping, the
        // composer jumps to the group end. Otherwise the wrapped content is built again.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // composition tracing hook
            if (isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous> (DiagnosticsActivity.kt:38)",
                    ""
                )
            }
            `TapGestureDetectorKt$detectTapGestures$2$1`.IconCompatParcelizer(
                null,
                null,
                0L,
                0L,
                null,
                0.0f,
                `MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer(composer, -453507875, DiagnosticsScreenContent(screen)),
                composer,
                1572864,
                63
            )
        }
    }
}
