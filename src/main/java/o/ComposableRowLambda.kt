package o

import kotlin.jvm.internal.Intrinsics

class ComposableRowLambda(
    private val item: DiagnosticsItem.Checkable
) : (RowLayoutScope, ComposeContext, Int) -> Unit {
    override fun invoke(rowScope: RowLayoutScope, composer: ComposeContext, changed: Int) {
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(rowScope)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.tracing()) {
                Intrinsics.checkNotNullParameter(
                    "com.example.android.ui.diagnostics.DiagnosticsActivity.CheckableRowView.<anonymous> (DiagnosticsActivity.kt:158)",
                    ""
                )
            }
            val title = item.title
            val textAlign = TextAlignment.start()
            TextLabel.render(
                title, rowScope.weight(RowModifier.NONE, 1.0f, true), 0L, 0L, null, null, null, 0L, null,
                TextAlignment.of(textAlign), 0L, 0, false, 0, null, null, composer, 0, 0, 65020
            )
            SwitchControl.render(item.checked, null, null, false, null, null, composer, 48, 60)
        }
    }
}
