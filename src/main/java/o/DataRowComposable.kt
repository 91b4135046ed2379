package o

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics

class DataRowComposable(
  private val row: DiagnosticsItem.DataRow
) : Function3<FadeScaleOpacity.Scope, UiComposer, Int, Unit> {
  override fun invoke(rowScope: FadeScaleOpacity.Scope, composer: UiComposer, changed: Int) {
    val rowScope2 = rowScope
    var changed: Int = changed
    // Only when the caller left these bits unset, record whether rowScope changed (4) or not (2).
    if (changed and 14 == 0) {
      changed = changed or (if (composer.changed(rowScope2)) 4 else 2)
    }
    // Drawing is skipped only when the masked flags equal 18 and the composer allows skipping.
    if (changed and 91 == 18 && composer.isSkipping()) {
      composer.skipToGroupEnd()
    } else {
      val tracer = ComposerTraceHolder.tracer
      if (tracer != null && tracer.isTraceInProgress()) {
        Intrinsics.checkNotNullParameter(
          "com.prirero.android.ui.diagnostics.DiagnosticsActivity.DataRowView.<anonymous> (DiagnosticsActivity.kt:147)", "")
      }
      TextRenderer.render(
        this.row.label, null, 0L, 0L, null, null, null, 0L, null,
        TextAlignment.box(TextAlignment.start()), 0L, 0, false, 0, null, null,
        composer, 0, 0, 65022
      )
      val value = this.row.value
      val endAlignment = TextAlignment.end()
      // The value fills the remaining width with weight 1f and aligns to the end.
      TextRenderer.render(
        value, rowScope2.weight(Modifier2.EMPTY, 1f, true), 0L, 0L, null, null, null, 0L, null,
        TextAlignment.box(endAlignment), 0L, 0, false, 0, null, null,
        composer, 0, 0, 65020
      )
    }
  }
}
