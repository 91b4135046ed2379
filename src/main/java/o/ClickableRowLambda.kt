package o

import kotlin.jvm.internal.Intrinsics

class ClickableRowLambda(
    private val item: DiagnosticsItem.Clickable
) : (RowLayoutScope, ComposeContext, Int) -> Unit {
    override fun invoke(rowScope: RowLayoutScope, composer: ComposeContext, changed: Int) {
        if ((changed and 0x51) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.tracing()) {
                Intrinsics.checkNotNullParameter(
                    "com.example.android.ui.diagnostics.DiagnosticsActivity.ClickableRowView.<anonymous> (DiagnosticsActivity.kt:140)",
                    ""
                )
            }
            TextLabel.render(
                item.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer, 0, 0, 65534
            )
        }
    }
}
