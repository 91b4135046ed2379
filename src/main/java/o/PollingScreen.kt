package o

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Type
import com.prirero.sisii16.R
import app.LocalLiveStreamColors as LocalOklahomaTheme
import app.localTranslator as LocalStrings

/**
 * Shows the current poll of [context] when there is one. Its content depends on the polling type:
 * multiple choice polls use [MultipleChoicePolling], word cloud polls use [WordCloudPolling].
 *
 * Without a current poll an empty state with an icon, a title and a subtitle is shown instead.
 */
@Composable
fun Polling(
    modifier: Modifier = Modifier.fillMaxSize(),
    context: PollingContext,
    choices: List<String>,
    state: LiveStream.State?,
) {
    val theme = LocalOklahomaTheme.current
    val strings = LocalStrings.current

    // Keyed on presence only, so the fade runs when a poll appears or goes away, not when one poll
    // replaces another.
    Crossfade(targetState = context.currentPoll != null) { hasPoll ->
        Column(modifier = modifier.padding(horizontal = 12.dp, vertical = 0.dp)) {
            // Branch on the lambda's hasPoll rather than re-reading context, so the outgoing frame
            // keeps its own content while fading.
            if (hasPoll) {
                // A null or other type shows nothing here, even though a poll exists.
                when (context.pollingType) {
                    Type.MULTIPLE_CHOICE -> MultipleChoicePolling(context, strings, theme, choices)
                    Type.WORD_CLOUD -> WordCloudPolling(context, theme)
                    null -> {}
                    else -> {}
                }
            } else {
                Column(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The incoming texts need both polling enabled and a LIVE stream; a null state
                    // falls back to the no-polling texts.
                    val title = strings.translate(
                        if (context.isPolling && state == LiveStream.State.LIVE) {
                            "live-stream.polling.poll_incoming_title"
                        } else {
                            "live-stream.polling.no_polling_title"
                        }
                    )
                    val subtitle = strings.translate(
                        if (context.isPolling && state == LiveStream.State.LIVE) {
                            "live-stream.polling.poll_incoming_subtitle"
                        } else {
                            "live-stream.polling.no_polling_subtitle"
                        }
                    )

                    Icon(
                        painter = painterResource(R.drawable.ic_empty_poll),
                        contentDescription = "",
                        modifier = Modifier.size(32.dp),
                        tint = theme.content[1],
                    )

                    Spacer(modifier = Modifier.size(8.dp))

                    // Reads the first theme content color, so the content colors must not be empty.
                    Text(
                        text = title,
                        color = theme.content[0],
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(modifier = Modifier.size(8.dp))

                    Text(
                        text = subtitle,
                        color = theme.content[0],
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/*
The first commit's compiled form of showPoll, Polling's neighbour in the same source file: the
multiple-choice poll page (the selected-answers, empty-selection and multiple-choice panels over the
question and one item per answer). It drives the Composer by hand through renamed classes that no
file holds (UiComposer, PollState, PollStyle, PollTimeline, the panels, pollAnswerItem,
ShowPollRestart ...), which Kotlin source cannot compile, so it stands here inside this comment;
MultipleChoicePolling (o/PollingContext.kt) is written in its place. Nothing calls formatDuration.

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
*/
