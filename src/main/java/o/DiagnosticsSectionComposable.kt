package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.Themer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Intrinsics

class DiagnosticsSectionComposable(
  private val section: DiagnosticsSection,
  private val host: DiagnosticsView,
  private val listener: DiagnosticsListener,
  private val changed: Int
) : Function2<UiComposer, Int, Unit> {
  override fun invoke(composer: UiComposer, flags: Int) {
    // Content is emitted unless the masked flags equal 2 and the composer is skipping.
    if ((flags and 11 != 2 || !composer.isSkipping())) {
      val tracer = ComposerTraceHolder.tracer
      if (tracer != null && tracer.isTraceInProgress()) {
        Intrinsics.checkNotNullParameter(
          "com.prirero.android.ui.diagnostics.DiagnosticsActivity.DiagnosticsSectionView.<anonymous> (DiagnosticsActivity.kt:87)", "")
      }
      val modifier = SizeModifiers.fillWidth(ModifierBuilder.padding(Modifier2.EMPTY, DimensionConverter.dp(16f)))
      val currentSection = this.section
      val currentHost = this.host
      val currentListener = this.listener
      val currentChanged = this.changed
      // Each startReplaceableGroup here is closed by an endReplaceableGroup below, in reverse
      // order; unbalanced groups break composition.
      composer.startReplaceableGroup(-483455358)
      val arrangement = Arrangements.INSTANCE
      val verticalArrangement = Arrangements.top()
      val alignment = TextDefaults.INSTANCE
      val measurePolicy = ColumnMeasure.policy(verticalArrangement,
        TextDefaults.Horizontal.start(), composer, 0)
      composer.startReplaceableGroup(-1323940314)
      val density = composer.consume(CompositionLocals.density()) as ScreenDensity
      val layoutDirection = composer.consume(CompositionLocals.layoutDirection()) as LayoutDirection
      val viewConfiguration = composer.consume(CompositionLocals.viewConfiguration()) as ViewSettings
      val ops = MaterialDefaults.OPS
      val factory = MaterialDefaults.Ops.factory()
      val content = InputPhase.materializerOf(modifier)
      // Throws IllegalStateException unless the applier is a MaxWidthNodeVisitor.
      if (composer.applier() !is MaxWidthNodeVisitor) {
        throw IllegalStateException("Invalid applier".toString())
      }
      composer.startReusableNode()
      // A node is created only while inserting; otherwise the existing node is used.
      if (composer.isInserting()) {
        composer.createNode(factory)
      } else {
        composer.useNode()
      }
      // Reusing is turned off while measure policy, density, layout direction and view
      // configuration are written, then turned back on.
      composer.disableReusing()
      val ops2 = MaterialDefaults.OPS
      LayoutSetter.update(composer, measurePolicy, MaterialDefaults.Ops.setMeasurePolicy())
      val ops3 = MaterialDefaults.OPS
      LayoutSetter.update(composer, density, MaterialDefaults.Ops.setDensity())
      val ops4 = MaterialDefaults.OPS
      LayoutSetter.update(composer, layoutDirection, MaterialDefaults.Ops.setLayoutDirection())
      val ops5 = MaterialDefaults.OPS
      LayoutSetter.update(composer, viewConfiguration, MaterialDefaults.Ops.setViewConfiguration())
      composer.enableReusing()
      content.invoke(ComposeLayoutScope(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      composer.startReplaceableGroup(-1163856341)
      val title = currentSection.title
      val titleColor: Int = Themer.getTitleColor()
      // The title colour int goes into the upper 32 bits before conversion.
      val color = ColorUtils.fromBits(titleColor.toULong() shl 32)
      TextRenderer.render(
        title,
        ModifierBuilder.paddingSides(Modifier2.EMPTY, 0f, 0f, 0f, DimensionConverter.dp(16f), 7),
        color, 0L, null, IntValue.titleWeight(), null, 0L, null, null, 0L, 0, false, 0, null, null,
        composer, 196656, 0, 65496
      )
      val items = currentSection.items
      // The capacity is items.size for collections and 10 otherwise; the list only records one
      // Unit per item.
      val arrayList = ArrayList<Unit>(if (items is Collection<*>) items.size else 10)
      for (item in items) {
        DraggableIconHolder.draw(null, 0L, 0f, 0f, composer, 0, 15)
        // Only the bits under 896 of the stored changed flags are passed on, with 64 added.
        DiagnosticsView.renderItem(currentHost, item, currentListener, composer, (currentChanged and 896) or 64)
        arrayList.add(Unit)
      }
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      // Closes the node opened by startReusableNode.
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
