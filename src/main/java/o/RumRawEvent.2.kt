package o

import com.prirero.android.ui.livestream.model.Question
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.Deferred

class `RumRawEvent$StopResourceWithError` : LayoutOrientation {
    private val pendingResult: Deferred<setColumnOrderPreserved>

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
            // The fixed number keys this card's group, so it must stay the same from one run to
            // the next.
            val composer = parentComposer.RemoteActionCompatParcelizer(-1640943747)
            val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
            // The source-location string is passed on only when a tracer exists and its check
            // returns true.
            if (tracer != null && tracer.RemoteActionCompatParcelizer()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.AnimatedHighlightedQuestionCard (Questions.kt:359)",
                    "",
                )
            }
            val question: Question? = resourceTiming?.question

            // The card shows only when the highlight flag is true and there is a question to show.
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
                        // Missing state falls back to empty text and no selection, so the card can
                        // still be drawn.
                        val text = resourceTiming?.text ?: ""
                        val isSelected = resourceTiming?.isSelected ?: false
                        val id = question?.id
                        val isMarked = if (id != null) {
                            // The `!!` cannot fail here, because a non-null `id` means `question`
                            // was read from a non-null `resourceTiming`.
                            resourceTiming!!.selectedQuestionIds.contains(id)
                        } else {
                            false
                        }

                        // The click handler is remembered and only rebuilt when the view model changes.
                        cardComposer.write(1157296644)
                        val itemPositionChanged = cardComposer.RemoteActionCompatParcelizer(itemPosition)
                        var onClick: Any? = cardComposer.`MediaSessionCompat$ResultReceiverWrapper`()
                        // This also runs on the first pass, when the stored value is still the one
                        // `write.IconCompatParcelizer()` returns.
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
