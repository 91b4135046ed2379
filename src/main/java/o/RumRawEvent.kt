/*
 * Holds two composable entry points and a set of view lookup tables. streamLessScreen collects the
 * non-null sections of a stream state into an ordered option list. It then lays out a top bar and
 * a full-size box inside a scaffold and hands the options and callbacks to StreamContent. read
 * shows a highlighted question card whose visibility depends on the list flow and on the question
 * being present. Both functions pass their changed bitmask on, shifting bits so an argument's
 * flags move from its position in the caller to its position in the callee, and both re-register
 * themselves with the same arguments when the composer returns a scope.
 */
package o

import android.net.Uri
import android.util.SparseArray
import android.view.View
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Intrinsics
import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.Deferred

class RumRawEvent {

    /**
     * Four lookup stores, each created empty with the object, index views by state record, integer
     * id, item id and name; no code here fills or reads them.
     */
    class StartAction {

        @JvmField
        val viewStates = KeyValueStore<View, ViewRecord>()

        @JvmField
        val viewsById = SparseArray<View>()

        @JvmField
        val viewsByItemId = ItemIdMap<View>()

        @JvmField
        val viewsByName = KeyValueStore<String, View>()

        companion object {

            @JvmStatic
            fun streamLessScreen(
                state: StreamScreenModel.State,
                config: ScreenConfig,
                scaffoldState: ScaffoldStateHolder,
                onNavigationClick: () -> Unit,
                onToggle: (String, Boolean) -> Unit,
                onTextClick: (String) -> Unit,
                onTextLongClick: (String) -> Unit,
                onUriClick: (Uri) -> Unit,
                onTextShare: (String) -> Unit,
                onTextCopy: (String) -> Unit,
                onTextSubmit: ((String) -> Unit)?,
                onRetry: () -> Unit,
                parentComposer: ComposerApi,
                changed: Int,
                changed1: Int
            ) {
                // Every group opened from here on must be closed in reverse order before
                // endRestartGroup at the end, or the composer's group structure no longer matches.
                val composer = parentComposer.startRestartGroup(1253194468)
                val tracer = ComposerTracing.tracer
                if (tracer != null && tracer.isTraceInProgress()) {
                    Intrinsics.checkNotNullParameter(
                        "com.exampleapp.android.ui.livestream.compose.StreamLessScreen (StreamLessScreen.kt:28)",
                        ""
                    )
                }
                // Options are added in a fixed order (summary, details, media, attachment, extra),
                // so the list order never depends on the state; if all five are null the list is
                // empty.
                val options: MutableList<StreamOption> = ArrayList()
                if (state.summary != null) {
                    options.add(StreamOption.Summary(state.summary))
                }
                if (state.details != null) {
                    options.add(StreamOption.Details(state.details))
                }
                if (state.media != null) {
                    options.add(StreamOption.Media(state.media))
                }
                if (state.attachment != null) {
                    options.add(StreamOption.Attachment(state.attachment))
                }
                if (state.extra != null) {
                    options.add(StreamOption.Extra(state.extra))
                }
                val contentState = ContentStates.rememberContentState(composer)
                val resolver = composer.consume(StringResolvers.getLocalStringResolver()) as StringResolver
                // A single option lends its title to the top bar
                val title = if (options.size == 1) resolver.resolve(options.first().titleKey) else ""
                val modifier = SizeModifiers.fillMaxSize(UiModifier.BASE)
                ScaffoldLayout.scaffold(
                    modifier,
                    scaffoldState,
                    ComposableLambdas.composableLambda(composer, -1070692545, { c: ComposerApi, topBarChanged: Int ->
                        if ((topBarChanged and 0xb) == 2 && c.getSkipping()) {
                            c.skipToGroupEnd()
                        } else {
                            val topBarTracer = ComposerTracing.tracer
                            if (topBarTracer != null && topBarTracer.isTraceInProgress()) {
                                Intrinsics.checkNotNullParameter(
                                    "com.exampleapp.android.ui.livestream.compose.StreamLessScreen.<anonymous> (StreamLessScreen.kt:69)",
                                    ""
                                )
                            }
                            TopBars.navigationTopBar(
                                title, null, null, onNavigationClick,
                                0.0F, null, c, changed and 0x1c00, 54
                            )
                        }
                    }),
                    null, null, null, 0, false, null, false, null, 0.0F, 0L, 0L, 0L,
                    0L, 0L,
                    ComposableLambdas.composableLambda(composer, -1848748826, { _: PaddingInsets, c: ComposerApi, contentChanged: Int ->
                        if ((contentChanged and 0x51) == 16 && c.getSkipping()) {
                            c.skipToGroupEnd()
                        } else {
                            val contentTracer = ComposerTracing.tracer
                            if (contentTracer != null && contentTracer.isTraceInProgress()) {
                                Intrinsics.checkNotNullParameter(
                                    "com.exampleapp.android.ui.livestream.compose.StreamLessScreen.<anonymous> (StreamLessScreen.kt:70)",
                                    ""
                                )
                            }
                            c.startReplaceableGroup(733328855)
                            val measurePolicy = BoxLayouts.rememberBoxMeasurePolicy(
                                UiAlignment.Defaults.topStart(),
                                false, c, 0
                            )
                            c.startReplaceableGroup(-1323940314)
                            val density = c.consume(LocalValues.density()) as ScreenDensity
                            val layoutDirection = c.consume(LocalValues.layoutDirection()) as LayoutDirection
                            val viewConfiguration = c.consume(LocalValues.viewConfiguration()) as ScreenViewConfiguration
                            val factory = UiNode.Properties.nodeFactory()
                            val materialized = LayoutModifiers.materializerOf(modifier)
                            // The node created below must be attached by a NodeApplier; any other
                            // applier stops composition with an exception rather than building a
                            // wrong tree.
                            if (c.getApplier() !is NodeApplier) {
                                throw IllegalStateException("Invalid applier".toString())
                            }
                            c.startReusableNode()
                            // On first insertion a new node is made from the factory; on later
                            // recompositions the node already in the slot table is reused.
                            if (c.getInserting()) {
                                c.createNode(factory)
                            } else {
                                c.useNode()
                            }
                            // Reusing stays disabled while the measure policy, density, layout
                            // direction and view configuration are written, and is enabled again
                            // right after.
                            c.disableReusing()
                            NodeUpdates.update(c, measurePolicy, UiNode.Properties.setMeasurePolicy())
                            NodeUpdates.update(c, density, UiNode.Properties.setDensity())
                            NodeUpdates.update(c, layoutDirection, UiNode.Properties.setLayoutDirection())
                            NodeUpdates.update(c, viewConfiguration, UiNode.Properties.setViewConfiguration())
                            c.enableReusing()
                            materialized.invoke(SkippableNodeUpdater<UiNode>(c), c, 0)
                            c.startReplaceableGroup(2058660585)
                            c.startReplaceableGroup(-2137368960)
                            // Changed-flags of the outer call, shifted to the content's parameter slots
                            val shiftedUp = changed shl 12
                            // With shr 18, bits 18 and up of changed move down to bit 0, so later
                            // arguments of this call line up with the low slots of streamContent's
                            // second mask.
                            val shiftedDown = changed shr 18
                            val shiftedUp1 = changed1 shl 12
                            StreamContent.streamContent(
                                state.isLoading, SizeModifiers.fillMaxWidth(UiModifier.BASE), state.details, state.media,
                                null, false, config, contentState, onToggle, onTextClick, onTextLongClick, onUriClick,
                                onTextShare, onTextCopy, onTextSubmit, onRetry, options, true, state.isExpanded, c,
                                ((changed shl 15) and 0x380000) or 0x7230 or (shiftedUp and 0xe000000) or (shiftedUp and 0x70000000),
                                (shiftedDown and 0x380) or ((shiftedDown and 0xe) or 0xe00000 or (shiftedDown and 0x70)) or
                                    (shiftedDown and 0x1c00) or (0xe000 and shiftedUp1) or (shiftedUp1 and 0x70000),
                                0
                            )
                            // Closes the two replaceable groups, the node and the two outer
                            // replaceable groups in the reverse of the order they were opened.
                            c.endReplaceableGroup()
                            c.endReplaceableGroup()
                            c.endNode()
                            c.endReplaceableGroup()
                            c.endReplaceableGroup()
                        }
                    }),
                    composer, changed shr 3 and 0x70 or 0x186, 12582912, 131064
                )
                // A null scope means nothing needs to re-run this function; otherwise the lambda
                // replays the call with the same arguments and bit 0 of changed set.
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.updateScope({ c: ComposerApi, _: Int ->
                        streamLessScreen(
                            state, config, scaffoldState, onNavigationClick, onToggle, onTextClick,
                            onTextLongClick, onUriClick, onTextShare, onTextCopy, onTextSubmit, onRetry,
                            c, changed or 1, changed1
                        )
                    })
                }
            }
        }
    }
}

class `RumRawEvent$StopResourceWithError` : LayoutOrientation {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var pendingResult: Deferred<setColumnOrderPreserved>

    companion object {

        // Shows the highlighted question as a card that animates in and out of the column.
        @JvmStatic
        fun read(
            modifier: `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
            itemPosition: ListFlow,
            resourceTiming: HighlightedQuestionState?,
            onNoActionResource: (String) -> Unit,
            mapper: RumEventMapper,
            onConfirm: ((String) -> Unit)?,
            enablePagination: Boolean,
            parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
            changed: Int,
        ) {
            val composer = parentComposer.RemoteActionCompatParcelizer(-1640943747)
            val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
            if (tracer != null && tracer.RemoteActionCompatParcelizer()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.AnimatedHighlightedQuestionCard (Questions.kt:359)",
                    "",
                )
            }
            // question is null both when resourceTiming is null and when it carries no question.
            val question: Question? = resourceTiming?.question

            // The card is visible only if the highlight flag, cast to Boolean, is true and a
            // question exists; a null question keeps it hidden even when the flag is set.
            onFailure.RemoteActionCompatParcelizer(
                mapper,
                ((itemPosition.highlightVisible as `SizeModifier$measure$1`).RemoteActionCompatParcelizer() as Boolean) &&
                    question != null,
                modifier,
                `ExtensionsManager$ExtensionsAvailability`.IconCompatParcelizer({ fullHeight: Int -> -fullHeight }),
                `ExtensionsManager$ExtensionsAvailability`.read(null, 3),
                null,
                `MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer(
                    composer,
                    2014690901,
                    { _: `ExtensionsManager$1`, cardComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, _: Int ->
                        val cardTracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
                        if (cardTracer != null && cardTracer.RemoteActionCompatParcelizer()) {
                            Intrinsics.checkNotNullParameter(
                                "com.prirero.android.ui.livestream.compose.composables.AnimatedHighlightedQuestionCard.<anonymous> (Questions.kt:374)",
                                "",
                            )
                        }
                        val cardModifier = `VectorConvertersKt$FloatToVector$2`.AudioAttributesCompatParcelizer(
                            `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(
                                `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
                                `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(16.0f),
                            ),
                        )
                        // Without a resourceTiming the card gets empty text and is not selected.
                        val text = resourceTiming?.text ?: ""
                        val isSelected = resourceTiming?.isSelected ?: false
                        val id = question?.id
                        // Reaching this branch means question, and therefore resourceTiming, was
                        // non-null. isMarked is true only when the question's id is in
                        // selectedQuestionIds.
                        val isMarked = if (id != null) {
                            resourceTiming!!.selectedQuestionIds.contains(id)
                        } else {
                            false
                        }

                        // The click handler is remembered and only rebuilt when the view model changes.
                        cardComposer.write(1157296644)
                        val itemPositionChanged = cardComposer.RemoteActionCompatParcelizer(itemPosition)
                        var onClick: Any? = cardComposer.`MediaSessionCompat$ResultReceiverWrapper`()
                        // On the first composition the slot holds the empty marker, so the lambda
                        // is built once and stored; after that it is rebuilt only when
                        // itemPosition changes.
                        if (itemPositionChanged ||
                            onClick === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()
                        ) {
                            onClick = { itemPosition.onHighlightedQuestionClick() }
                            cardComposer.write(onClick)
                        }
                        cardComposer.`MediaBrowserCompat$ItemReceiver`()

                        write(
                            cardModifier,
                            true,
                            question,
                            isMarked,
                            text,
                            enablePagination,
                            isSelected,
                            onNoActionResource,
                            onConfirm,
                            onClick as () -> Unit,
                            cardComposer,
                            (0x70000 and (changed shr 3)) or 0x36 or (0x1c00000 and (changed shl 12)) or
                                ((changed shl 9) and 0xe000000),
                            0,
                        )
                        Unit
                    },
                ) as Function3<`ExtensionsManager$1`, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int, Unit>,
                composer,
                0x186c00 or ((changed shr 12) and 0xe) or ((changed shl 6) and 0x380),
                16,
            )

            // Lets the runtime run this card again when it needs recomposing.
            composer.AudioAttributesImplBaseParcelizer()?.read { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, _: Int ->
                read(
                    modifier,
                    itemPosition,
                    resourceTiming,
                    onNoActionResource,
                    mapper,
                    onConfirm,
                    enablePagination,
                    nextComposer,
                    changed or 1,
                )
                Unit
            }
        }
    }
}
