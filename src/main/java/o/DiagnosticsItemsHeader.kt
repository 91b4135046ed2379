package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import kotlin.Lazy
import kotlin.jvm.internal.Intrinsics

internal class DiagnosticsItemsHeader(
    private val lazy: Lazy<DiagnosticsViewModel>,
    private val listener: callStartTransitionListener,
    private val screen: DiagnosticsActivity
) : Function3<`RumEventSerializer$Companion`, Composer, Int, Unit> {

    override fun invoke(
        paddingValues: `RumEventSerializer$Companion`,
        composer: Composer,
        changed: Int
    ) {
        // Skips when the change bits show nothing relevant changed and the composer allows
        // skipping; otherwise the whole body runs again.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // composition tracing hook
            if (isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DiagnosticsActivity.kt:54)",
                    ""
                )
            }
            `IntrinsicSizeModifier$measure$1`.AudioAttributesCompatParcelizer(
                true,
                DiagnosticsLaunchEffect(lazy, listener, screen, null),
                composer,
                70
            )
            // Rows are fed from the view model's items, so reading them here creates the view
            // model on first use.
            val items = `MediaBrowserCompat$ItemReceiver`.IconCompatParcelizer(
                DiagnosticsScreenContent.viewModel(lazy).items,
                null,
                composer
            )
            `VectorConvertersKt$SizeToVector$1`.write(
                null, null, null, false, null, null, null, false,
                DiagnosticsItemsContent(items, screen, lazy),
                composer,
                0,
                255
            )
        }
    }

    companion object {
        /**
         * Fails if the state value is null or not a list.
         */
        fun currentItems(state: `SizeModifier$measure$1`<*>): List<*> = state.RemoteActionCompatParcelizer() as List<*>
    }
}
