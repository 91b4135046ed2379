/*
 * Wraps each source made by a delegate factory in an ObservedSource that reports to one shared
 * observer, and its companion draws an empty-state block in a composer-driven UI. EmptyBlock
 * builds a full-width column padded by 16 dp. The column is clickable only when the action carries
 * script info, and it shows an optional 120 dp image and an optional text. Every start of a
 * composer group is paired with a matching end in reverse order. The restart scope returned at the
 * end re-runs the function with the same arguments when it needs recomposition.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.models.AppScriptInfo
import kotlin.jvm.internal.Intrinsics

class ObservedSourceFactory(
    private val delegate: Source.Factory,
    private val observer: SourceObserver
) : Source.Factory {
    /**
     * The spec goes to the delegate unchanged, and every source this factory returns shares the
     * single observer passed to the constructor.
     */
    override fun create(spec: Source.Spec): Source {
        return ObservedSource(delegate.create(spec), observer)
    }

    companion object {
        /**
         * Empty state block: a full-width padded column with an optional image and text,
         * clickable when the action carries a script.
         */
        @JvmStatic
        fun EmptyBlock(
            action: EmptyBlockData,
            onTagClick: (String, AppScriptInfo) -> Unit,
            parentComposer: UiComposer,
            changed: Int
        ) {
            // This restart group is closed by endRestartGroup at the bottom, and the scope it
            // returns is what allows this call to be re-run on its own.
            val composer = parentComposer.startRestartGroup(185732935)
            val tracer = TracingSupport.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.composables.Empty (EmptyBlockComposable.kt:19)",
                    ""
                )
            }
            val padded = PaddingModifiers.padding(
                SizeModifiers.fillMaxWidth(UiModifier.EMPTY),
                Dimensions.dp(16.0f)
            )
            val member = action.scriptInfo()
            // When scriptInfo is null the modifier stays EMPTY, so the block cannot be clicked;
            // otherwise a click passes the action id and that script info to onTagClick.
            val clickModifier = member?.let {
                ClickableModifiers.clickable(
                    UiModifier.EMPTY, false, null, null,
                    { onTagClick(action.actionId(), it) }, 7
                )
            } ?: UiModifier.EMPTY
            // Width and padding come first in the modifier chain, and the click modifier follows
            // them.
            val modifier = padded.then(clickModifier)
            val horizontalAlignment = UiAlignment.Defaults.centerHorizontally()

            // column node: measure policy, composition locals, then the content
            composer.startReplaceableGroup(-483455358)
            // Children are stacked from the top and centered horizontally.
            val measurePolicy = ColumnLayout.columnMeasurePolicy(UiArrangement.top(), horizontalAlignment, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            // Density, layout direction and view configuration are read from composition locals
            // here and written into the node by the NodeUpdater calls below.
            val density = composer.consume(UiLocals.localDensity()) as UiDensity
            val layoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
            val viewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as UiViewConfiguration
            val factory = UiNode.Operations.factory()
            val materializer = Materializer.of(modifier)
            // Nodes can only be built under a UiApplier, so any other applier fails fast.
            if (composer.applier() !is UiApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // During insertion a new node is created from the factory; otherwise the node already
            // at this position is reused.
            if (composer.inserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Reusing is switched off only while the node properties are set, then switched back
            // on.
            composer.disableReusing()
            NodeUpdater.set(composer, measurePolicy, UiNode.Operations.setMeasurePolicy())
            NodeUpdater.set(composer, density, UiNode.Operations.setDensity())
            NodeUpdater.set(composer, layoutDirection, UiNode.Operations.setLayoutDirection())
            NodeUpdater.set(composer, viewConfiguration, UiNode.Operations.setViewConfiguration())
            composer.enableReusing()
            materializer.invoke(SkippableUpdate(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)

            val scriptIdentifier = action.imageUrl()
            // This group wraps the optional image, so the group is present whether or not an image
            // URL exists.
            composer.startReplaceableGroup(-653101033)
            if (scriptIdentifier != null) {
                val resolvedUrl = ImageUrls.resolve(scriptIdentifier, null, false, 6, null)
                composer.startReplaceableGroup(1998134191)
                val painter = ImagePainters.remember(resolvedUrl, composer)
                composer.endReplaceableGroup()
                // The image is a fixed 120 dp square, and the raw URL string serves as its content
                // description.
                ImageComposable.image(
                    painter,
                    scriptIdentifier,
                    SizeModifiers.size(UiModifier.EMPTY, Dimensions.dp(120.0f)),
                    null, null, 0.0f, null, composer, 384, 120
                )
            }
            composer.endReplaceableGroup()

            val spaceName = action.text()
            if (spaceName != null) {
                TextComposable.text(
                    spaceName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, null, composer, 0, 0, 65534
                )
            }

            // These ends close, in reverse order, the two inner groups, the node, and the two
            // groups opened before it.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The re-run passes changed with its lowest bit set.
                scope.updateScope { nextComposer: UiComposer, _: Int ->
                    EmptyBlock(action, onTagClick, nextComposer, changed or 1)
                }
            }
        }
    }
}
