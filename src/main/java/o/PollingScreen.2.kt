package o

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PollingScreen : PollingContract {

    companion object {

        /**
         * Example: 3,723,000 ms gives "01:02:03". Milliseconds are dropped, and hours above 99
         * print with more digits.
         */
        @JvmStatic
        private fun formatDuration(millis: Long): String =
            millis.toDuration(DurationUnit.MILLISECONDS).toComponents { hours, minutes, seconds, _ ->
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            }

        @JvmStatic
        fun showPoll(
            provider: PollState,
            strength: PollStyle,
            frame: PollTimeline,
            votes: List<String>,
            parentComposer: UiComposer,
            changed: Int
        ) {
            // This restart group must be closed by endRestartGroup at the end of the method.
            val composer = parentComposer.startRestartGroup(1466737917)
            val tracer = TracingRegistry.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                // Trace hook for showPoll; nothing is recorded here.
            }

            // Outer column filling the available space
            val columnModifier = FloatVectorConverter.fillMaxSize(BasicTextFieldLambda.Empty)
            composer.startReplaceableGroup(-483455358)
            val arrangement = Arrangements.top()
            val measurePolicy = ColumnLayout.columnMeasurePolicy(arrangement, Alignments.Defaults.start(), composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(CompositionLocals.localDensity())
            val layoutDirection = composer.consume(CompositionLocals.localLayoutDirection())
            val viewConfiguration = composer.consume(CompositionLocals.localViewConfiguration())
            val nodeFactory = UiNode.Factory.nodeConstructor()
            val materializer = Materializers.materializerOf(columnModifier)
            // This throws IllegalStateException if the applier cannot build these nodes.
            check(composer.applier() is NodeApplier<*>) { "Invalid applier" }
            composer.startReusableNode()
            // A node is created only on first insertion. Later compositions reuse the existing
            // node at this position.
            if (composer.inserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Node properties are set while reuse is disabled. Each update applies its setter only
            // when the value has changed.
            composer.disableReusing()
            NodeUpdates.update(composer, measurePolicy, UiNode.Factory.measurePolicySetter())
            NodeUpdates.update(composer, density, UiNode.Factory.densitySetter())
            NodeUpdates.update(composer, layoutDirection, UiNode.Factory.layoutDirectionSetter())
            NodeUpdates.update(composer, viewConfiguration, UiNode.Factory.viewConfigurationSetter())
            composer.enableReusing()
            materializer.invoke(NodeUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            val columnScope: ColumnItemScope = ColumnItemScopes.instance
            // This panel shows only while answers are selected and no vote has been cast. The
            // empty-selection panel below covers the opposite selection state, so at most one of
            // the two is visible.
            VisibilityAnimations.animatedVisibility(
                columnScope,
                provider.selectedAnswerIds.isNotEmpty() && !provider.hasVoted,
                null, null, null, null,
                PollSpacer.composableLambda(composer, 639452143, SelectedAnswersPanel(provider, strength)),
                composer, 1572870, 30
            )

            // Inner column takes the remaining height and scrolls vertically
            val weightedModifier = columnScope.weight(BasicTextFieldLambda.Empty, 1.0f, true)
            // Scroll position is remembered across recompositions. The column fills the weighted
            // remaining height.
            val scrollState = Scrolling.rememberState(composer)
            val scrollModifier = Scrolling.scroll(weightedModifier, scrollState, false, null, true, true)
            composer.startReplaceableGroup(-483455358)
            val innerArrangement = Arrangements.top()
            val innerMeasurePolicy = ColumnLayout.columnMeasurePolicy(innerArrangement, Alignments.Defaults.start(), composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val innerDensity = composer.consume(CompositionLocals.localDensity())
            val innerLayoutDirection = composer.consume(CompositionLocals.localLayoutDirection())
            val innerViewConfiguration = composer.consume(CompositionLocals.localViewConfiguration())
            val innerNodeFactory = UiNode.Factory.nodeConstructor()
            val innerMaterializer = Materializers.materializerOf(scrollModifier)
            check(composer.applier() is NodeApplier<*>) { "Invalid applier" }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(innerNodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdates.update(composer, innerMeasurePolicy, UiNode.Factory.measurePolicySetter())
            NodeUpdates.update(composer, innerDensity, UiNode.Factory.densitySetter())
            NodeUpdates.update(composer, innerLayoutDirection, UiNode.Factory.layoutDirectionSetter())
            NodeUpdates.update(composer, innerViewConfiguration, UiNode.Factory.viewConfigurationSetter())
            composer.enableReusing()
            innerMaterializer.invoke(NodeUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            val innerColumnScope: ColumnItemScope = ColumnItemScopes.instance
            VisibilityAnimations.animatedVisibility(
                innerColumnScope,
                provider.selectedAnswerIds.isEmpty() && !provider.hasVoted,
                null, null, null, null,
                PollSpacer.composableLambda(composer, -645067335, EmptySelectionPanel(provider)),
                composer, 1572870, 30
            )

            // This is true whenever more than one selection is allowed. It controls the
            // multiple-choice panel and is passed to every answer item and its toggle action.
            val atPollLimit = provider.maxSelections > 1

            PollSpacer.spacer(
                FloatVectorConverter.height(BasicTextFieldLambda.Empty, DimensionConverter.dp(16.0f)),
                composer, 6
            )

            val question = provider.questionText
            // The group is opened even when there is no question, so the group structure stays the
            // same whether or not the text is emitted.
            composer.startReplaceableGroup(-112750819)
            if (question != null) {
                val textModifier = FloatVectorConverter.fillMaxWidth(BasicTextFieldLambda.Empty)
                // This only runs when a question exists, and it throws if frame.frames is empty.
                val textColor = frame.frames[0].color
                TextComposables.text(
                    question, textModifier, textColor, 0L,
                    null, FontWeights.titleWeight(), null, 0L, null, null, 0L, 0, false, 0, null,
                    null, composer, 196656, 0, 65496
                )
            }
            composer.endReplaceableGroup()

            PollSpacer.spacer(
                FloatVectorConverter.height(BasicTextFieldLambda.Empty, DimensionConverter.dp(16.0f)),
                composer, 6
            )
            VisibilityAnimations.animatedVisibility(
                innerColumnScope,
                atPollLimit && provider.selectedAnswerIds.isEmpty(),
                null, null, null, null,
                PollSpacer.composableLambda(composer, -1673738078, MultipleChoicePanel(strength, provider, frame)),
                composer, 1572870, 30
            )

            for (answer in provider.answers) {
                // An answer counts as allowed only when its id appears in votes.
                val isAllowed = votes.contains(answer.id)
                // A missing percentage map or a missing entry for this answer shows as 0%.
                val votePercentage = provider.votePercentages?.get(answer.id) ?: 0.0f
                pollAnswerItem(
                    answer,
                    votePercentage,
                    provider.selectedAnswerIds.contains(answer.id),
                    provider.hasVoted,
                    isAllowed,
                    !provider.hasVoted && provider.selectedAnswerIds.isEmpty(),
                    PollAnswerToggleAction(atPollLimit, isAllowed, votes, provider, answer),
                    atPollLimit,
                    provider.displayMode,
                    composer,
                    0
                )

                // A spacer follows every answer, including the last one.
                PollSpacer.spacer(
                    FloatVectorConverter.spacerSize(BasicTextFieldLambda.Empty, DimensionConverter.dp(16.0f)),
                    composer, 6
                )
            }

            // Close the inner and outer column groups and nodes
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The scope is null when nothing here needs recomposing. Otherwise it reruns showPoll
            // with the same captured arguments.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ShowPollRestart(provider, strength, frame, votes, changed))
            }
        }
    }
}
