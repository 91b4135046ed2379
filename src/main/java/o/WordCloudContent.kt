/*
 * Emits a vertical column node and, when entries are present, places a word cloud inside it. The
 * column uses the default vertical arrangement and horizontal alignment. Its node is created or
 * reused and then given density, layout direction and view configuration before its content is
 * emitted. Entries are sorted with WordCloudComparator and passed together with the provider's
 * words.
 */
package o

import com.prirero.android.ui.livestream.model.WordCloudEntry

class WordCloudContent(
    private val list: List<WordCloudEntry>?,
    private val provider: ComposerTraceHolder
) : Function3<ComposerFlags, UiComposer, Int, Unit> {
    override fun invoke(scope: ComposerFlags, composer: UiComposer, changed: Int) {
        // Column node holding the word cloud
        composer.startGroup(-483455358)
        val modifier = BaseModifier.INSTANCE
        val measurePolicy = ColumnLayout.measurePolicy(
            Arrangements.verticalDefault(),
            Alignments.Defaults.horizontalDefault(),
            composer,
            0
        )
        composer.startGroup(-1323940314)
        val density = composer.consume(CompositionLocals.density())
        val layoutDirection = composer.consume(CompositionLocals.layoutDirection())
        val viewConfiguration = composer.consume(CompositionLocals.viewConfiguration())
        val factory = UiNode.Setters.nodeFactory()
        val materializer = ModifierMaterializer.materialize(modifier)
        // Fails with "Invalid applier" before the node is opened if the applier is not a
        // NodeApplier.
        check(composer.applier() is NodeApplier<*>) { "Invalid applier" }
        composer.startNode()
        // Creates the column node on first insertion and reuses the existing node on
        // recomposition.
        if (composer.isInserting()) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        composer.disableReuse()
        NodeUpdater.set(composer, measurePolicy, UiNode.Setters.measurePolicySetter())
        NodeUpdater.set(composer, density, UiNode.Setters.densitySetter())
        NodeUpdater.set(composer, layoutDirection, UiNode.Setters.layoutDirectionSetter())
        NodeUpdater.set(composer, viewConfiguration, UiNode.Setters.viewConfigurationSetter())
        composer.enableReuse()
        materializer(SkippableUpdate(composer), composer, 0)
        composer.startGroup(2058660585)
        composer.startGroup(-1163856341)

        // Only shown when there are entries; highlighted words fall back to an empty list
        val listNN = list?.takeIf { it.isNotEmpty() }
        if (listNN != null) {
            val words = provider.wordCloud?.words ?: emptyList()
            // sortedWith returns a new list, so the list held by this class keeps its order.
            val sorted = listNN.sortedWith(WordCloudComparator())
            WordCloudComposables.wordCloud(sorted, words, composer, 72, 0)
        }

        // These closing calls run whether or not the word cloud was emitted, so start and end
        // calls stay balanced.
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()
    }
}
