/*
 * Emits a horizontal row node that holds either a checkbox or a radio button, followed by an 8 dp
 * spacer. The row's measure policy comes from the default horizontal arrangement and vertical
 * alignment. The node is created on first composition or reused afterwards, and then receives
 * density, layout direction and view configuration from composition locals. Both controls take
 * their colors from the poll option's accent color and the first entry of its colorSet, so
 * colorSet must not be empty. Every startGroup and startNode is closed in reverse order at the
 * end.
 */
package o

internal class PollButtonContent(
    private val isChecked: Boolean,
    private val isEnabled: Boolean,
    private val pollOption: PollOption,
    private val position: Int
) : Function3<ComposerFlags, UiComposer, Int, Unit> {
    override fun invoke(scope: ComposerFlags, composer: UiComposer, changed: Int) {
        // Row node holding the selection control and a spacer
        composer.startGroup(693286680)
        val modifier = BaseModifier.INSTANCE
        val measurePolicy = RowLayout.measurePolicy(
            Arrangements.horizontalDefault(),
            Alignments.Defaults.verticalDefault(),
            composer,
            0
        )
        composer.startGroup(-1323940314)
        val density = composer.consume(CompositionLocals.density())
        val layoutDirection = composer.consume(CompositionLocals.layoutDirection())
        val viewConfiguration = composer.consume(CompositionLocals.viewConfiguration())
        val factory = UiNode.Setters.nodeFactory()
        val materializer = ModifierMaterializer.materialize(modifier)
        // Throws IllegalStateException with "Invalid applier" before any node is started if the
        // composer's applier is not a NodeApplier.
        check(composer.applier() is NodeApplier<*>) { "Invalid applier" }
        composer.startNode()
        // When inserting, a new node is built from the factory; otherwise the node already at this
        // position is reused.
        if (composer.isInserting()) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // The four property setters run with reuse disabled and are applied in the same order on
        // each composition.
        composer.disableReuse()
        NodeUpdater.set(composer, measurePolicy, UiNode.Setters.measurePolicySetter())
        NodeUpdater.set(composer, density, UiNode.Setters.densitySetter())
        NodeUpdater.set(composer, layoutDirection, UiNode.Setters.layoutDirectionSetter())
        NodeUpdater.set(composer, viewConfiguration, UiNode.Setters.viewConfigurationSetter())
        composer.enableReuse()
        // The modifier is applied only after the node's layout properties have been set.
        materializer(SkippableUpdate(composer), composer, 0)
        composer.startGroup(2058660585)
        composer.startGroup(-678309503)

        // Each branch has its own group key, so changing isChecked swaps one control for the
        // other.
        if (isChecked) {
            composer.startGroup(-841051351)
            // The flags are derived from position; for example 0x3000 shr 12 is 3, and 0xe gives
            // 2, and or 0x30 gives 0x32.
            CheckboxControl.checkbox(
                isEnabled,
                null,
                null,
                false,
                null,
                CheckboxControlColors.colors(
                    pollOption.accentColor,
                    pollOption.colorSet[0].color,
                    0L,
                    0L,
                    0L,
                    composer,
                    262144,
                    28
                ),
                composer,
                position shr 12 and 0xe or 0x30,
                28
            )
            composer.endGroup()
        } else {
            composer.startGroup(-841050904)
            RadioControl.radioButton(
                isEnabled,
                null,
                null,
                false,
                null,
                RadioControlColors.colors(
                    pollOption.accentColor,
                    pollOption.colorSet[0].color,
                    0L,
                    composer,
                    4096,
                    4
                ),
                composer,
                position shr 12 and 0xe or 0x30,
                28
            )
            composer.endGroup()
        }
        // The spacer is emitted after either control and is fixed at 8 dp wide.
        SpacerView.spacer(SizeModifiers.width(BaseModifier.INSTANCE, DpUnits.dp(8.0f)), composer, 6)

        // Closes the two content groups, the node, and then the two outer groups, in the reverse
        // order they were opened.
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()
    }
}
