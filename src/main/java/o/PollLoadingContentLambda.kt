/*
 * Lays out one row holding an icon, an 8-wide spacer and a status text, styled by a padded, sized,
 * rounded-background modifier. The text key depends on the scope's live and done flags. The row
 * node sits inside nested replaceable groups that open and close in mirror order. Its properties
 * are set with reusing turned off, before the modifier materializer runs.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Intrinsics

class PollLoadingContentLambda(
    private val scope: ComposeTraceHolder,
    private val strings: ComposerFlags
) : Function3<VisibilityScope, Composer, Int, Unit>
{
    override fun invoke(
        visibilityScope: VisibilityScope,
        composer: Composer,
        changed: Int
    )
    {
        // There is no skip check here, so the row is rebuilt on each invoke.
        val tracer = ComposerTracing.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter(
                "com.prirero.android.ui.livestream.compose.composables.showPoll.<anonymous>.<anonymous> (Polling.kt:258)",
                "")
        }
        // Live and not done picks the live results key. Any other combination picks the plain
        // loading key, for example isLive true with isDone true.
        val text = if (scope.isLive && !scope.isDone)
            strings.text("live-stream.polling.loading_results_live")
        else strings.text(
            "live-stream.polling.loading")
        // Built inside out, so the chain runs side padding of 16, a size bound of 44, a
        // resource-color background in an 8-rounded shape, then padding of 8. Changing the nesting
        // changes that order.
        val modifier = PaddingModifier.padding(
            BackgroundModifier.background(
                FloatVectorConverter.sizeIn(
                    PaddingModifier.paddingSides(
                        FloatVectorConverter.wrap(UiModifier.EMPTY as UiModifier),
                        0.0f, DimensionConverter.wrap(16.0f), 0.0f, 0.0f, 13
                    ), 0.0f, DimensionConverter.wrap(
                        44.0f
                    ), 1
                ), ComposeResources.color(
                    2131099800,
                    composer
                ),
                CornerShapes.rounded(DimensionConverter.wrap(8.0f)) as ShapeSpec),
            DimensionConverter.wrap(8.0f))
        val verticalAlignment = Alignments.Defaults.centerVertically()
        // Each of the four replaceable groups opened here is closed at the end in reverse order.
        // An unmatched start or end breaks the composer's group structure.
        composer.startReplaceableGroup(693286680)
        val measurePolicy = RowLayout.measurePolicy(Arrangements.start(), verticalAlignment, composer, 48)
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(CompositionLocals.density()) as DensityInfo
        val layoutDirection = composer.consume(CompositionLocals.layoutDirection()) as LayoutDirection
        val viewConfiguration = composer.consume(CompositionLocals.viewConfiguration()) as ViewConfig
        val factory = UiNode.Setters.factory()
        val materializer = LayoutMaterializer.materializerOf(modifier)
        // Node creation below needs a NodeApplier; any other applier throws IllegalStateException.
        if (composer.applier !is NodeApplier<*>) {
            throw IllegalStateException("Invalid applier")
        }
        composer.startReusableNode()
        // While inserting, a new node comes from the factory; otherwise the node already in the
        // slot is reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // The four node properties are written with reusing off, and reusing is restored before
        // the modifier is materialized.
        composer.disableReusing()
        NodeUpdates.set(composer, measurePolicy, UiNode.Setters.setMeasurePolicy())
        NodeUpdates.set(composer, density, UiNode.Setters.setDensity())
        NodeUpdates.set(composer, layoutDirection, UiNode.Setters.setLayoutDirection())
        NodeUpdates.set(composer, viewConfiguration, UiNode.Setters.setViewConfiguration())
        composer.enableReusing()
        materializer.invoke(NodeUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-678309503)
        val icon = ComposeResources.painter(com.prirero.sisii16.R.drawable.ic_polling_correct, composer)
        IconPainter.draw(icon, "", null, ColorValues.unspecified(), composer, 3128, 4)
        ComposeResources.spacer(
            FloatVectorConverter.width(UiModifier.EMPTY as UiModifier, DimensionConverter.wrap(8.0f)),
            composer,
            6
        )
        // 0xFF4A4A4A, packed into the upper 32 bits of the color value
        StyledText.render(text, null, ColorValues.of((4283058762L and 0xffffffffL) shl 32),
            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0,
            65530)
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // Closes the node opened by startReusableNode, after its icon, spacer and text are
        // emitted.
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
