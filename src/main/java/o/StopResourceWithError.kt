/*
 * Renders a livestream question as an elevated, highlighted card through a Compose-style runtime
 * driven by explicit composer calls. The function first merges the caller's change bits with the
 * composer's own comparisons into one dirty word. It then either skips to the group end, or
 * resolves defaults, picks a background and shape from the theme, and emits a card. The card's
 * content lambda builds a box node holding the question body and, when active, an icon button.
 * Slices of the dirty word are shifted into the change words passed to each child call, and a
 * restart lambda re-runs the function with the resolved arguments.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import androidx.room.RoomDatabase
import com.prirero.android.ui.livestream.model.Question
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.Deferred

/**
 * Holds a pending Deferred<LoadResult> as a RawEvent; its companion carries the card composable.
 */
class StopResourceWithError(
    private val deferredResult: Deferred<LoadResult>,
) : RawEvent {

    companion object {

        /**
         * In changed, each parameter has a three-bit slot starting at bit 1, with modifier first
         * and onClick tenth, and bit 0 is separate. In defaults, bit i is set when parameter i
         * should take its default, so modifier is 1 and onClick is 0x200.
         */
        @JvmStatic
        fun HighlightedQuestionCard(
            modifier: UiModifier?,
            isActive: Boolean,
            question: Question?,
            firstFlag: Boolean,
            text: String,
            secondFlag: Boolean,
            thirdFlag: Boolean,
            onAction: (String) -> Unit,
            onSecondaryAction: ((String) -> Unit)?,
            onClick: (() -> Unit)?,
            parentComposer: UiComposer,
            changed: Int,
            defaults: Int,
        ) {
            // Opens a restart group under a fixed key; both the skip path and the render path must
            // reach endRestart below.
            val composer = parentComposer.startRestart(1187906296)

            // Per-parameter change flags; a defaulted parameter counts as unchanged.
            val modifierDefault = defaults and 1
            // A slot the caller already filled in changed is kept as is. Otherwise the slot
            // becomes 4 when the composer reports a change, 2 when it does not, and 6 when the
            // parameter is defaulted.
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            val activeDefault = defaults and 2
            if (activeDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                // Worked number: isActive sits in bits 4–6, so a change gives 4 shl 4 = 32, no
                // change gives 16, and a default gives 0x30 = 48.
                dirty = dirty or (if (composer.changedFlag(isActive)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(question)) 256 else 128)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changedFlag(firstFlag)) 2048 else 1024)
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(text)) 16384 else 8192)
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty or 0x30000
            } else if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composer.changedFlag(secondFlag)) 131072 else 65536)
            }
            if ((defaults and 0x40) != 0) {
                dirty = dirty or 0x180000
            } else if ((0x380000 and changed) == 0) {
                dirty = dirty or (if (composer.changedFlag(thirdFlag)) 1048576 else 524288)
            }
            if ((defaults and 0x80) != 0) {
                dirty = dirty or 12582912
            } else if ((0x1c00000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(onAction)) 8388608 else 4194304)
            }
            if ((defaults and 0x100) != 0) {
                dirty = dirty or 0x6000000
            } else if ((0xe000000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(onSecondaryAction)) 67108864 else 33554432)
            }
            val onClickDefault = defaults and 0x200
            if (onClickDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x70000000) == 0) {
                // onClick is the last slot, bits 28–30, so the ten slots fill bits 1 to 30 of
                // dirty.
                dirty = dirty or (if (composer.changed(onClick)) 536870912 else 268435456)
            }

            val resolvedModifier: UiModifier?
            val active: Boolean
            val clickAction: (() -> Unit)?
            // Nothing changed and the composer allows skipping: reuse the previous output.
            if ((dirty and 0x5b6db6db) == 306783378 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                // On skip the arguments stay unresolved. The restart lambda passes them back with
                // the same defaults word, so defaults are resolved again on the next run.
                resolvedModifier = modifier
                active = isActive
                clickAction = onClick
            } else {
                // Only modifier, isActive and onClick receive substitute values here; the other
                // defaulted parameters keep whatever was passed in.
                resolvedModifier = if (modifierDefault != 0) {
                    CardOuterModifier.of(UiModifier.EMPTY as UiModifier)
                } else {
                    modifier
                }
                active = if (activeDefault != 0) false else isActive
                clickAction = if (onClickDefault != 0) ({}) else onClick

                val tracer = TraceState.tracer
                // The trace call runs only when a tracer exists and reports a trace in progress.
                if (tracer != null && tracer.isTraceInProgress()) {
                    Intrinsics.checkNotNullParameter(
                        "com.prirero.android.ui.livestream.compose.composables.HighlightedQuestionCard (Questions.kt:393)",
                        ""
                    )
                }

                val colors = composer.consume(ThemeLocals.themeColors() as UiLocal) as ThemeColors
                // Questions without a pid use the second palette entry as background.
                val background = if (question?.pid == null) colors.palette[1].color else colors.palette[0].color

                // Each branch opens its own replaceable group with a distinct key, so toggling
                // active replaces that group instead of reusing the other branch's slots.
                val shape: RoomDatabase.IconCompatParcelizer
                if (active) {
                    composer.startReplaceable(-1203358262)
                    shape = AppTheme.shapes(composer, 8).emphasizedShape
                    composer.endReplaceable()
                } else {
                    composer.startReplaceable(-1203358213)
                    shape = AppTheme.shapes(composer, 8).regularShape
                    composer.endReplaceable()
                }
                val elevation = DpUnit.of(8.0f)
                val contentColor = UiColor.defaultColor()

                // The last change word copies the modifier slot from dirty and sets slots 3, 5 and
                // 6 (contentColor, elevation, content) to 6 through 0xc00, 0x30000 and 0x180000.
                // Defaults value 16 marks the fifth argument, passed as null, as defaulted.
                Composables.card(
                    resolvedModifier,
                    shape as CardShape,
                    background,
                    contentColor,
                    null,
                    elevation,
                    Composables.composableLambda(composer, 1041415925, { innerComposer: UiComposer, innerChanged: Int ->
                        if ((innerChanged and 0xb) == 2 && innerComposer.isSkipping()) {
                            // Skips only when, after masking with 0xb, bit 1 is set and bits 0 and
                            // 3 are clear.
                            innerComposer.skipToGroupEnd()
                        } else {
                            val innerTracer = TraceState.tracer
                            if (innerTracer != null && innerTracer.isTraceInProgress()) {
                                Intrinsics.checkNotNullParameter(
                                    "com.prirero.android.ui.livestream.compose.composables.HighlightedQuestionCard.<anonymous> (Questions.kt:421)",
                                    ""
                                )
                            }
                            val boxModifier = CardInnerModifier.of(UiModifier.EMPTY as UiModifier)

                            // Box layout node: measure policy, locals and the materialized modifier.
                            innerComposer.startReplaceable(733328855)
                            val measurePolicy = BoxLayout.rememberMeasurePolicy(
                                Alignments.defaultAlignment(),
                                false,
                                innerComposer,
                                0
                            )
                            innerComposer.startReplaceable(-1323940314)
                            val density = innerComposer.consume(UiLocals.density() as UiLocal) as ScreenDensity
                            val layoutDirection =
                                innerComposer.consume(UiLocals.layoutDirection() as UiLocal) as LayoutDirection
                            val viewConfiguration =
                                innerComposer.consume(UiLocals.viewConfiguration() as UiLocal) as TouchConfig
                            val factory = UiNode.factory()
                            val materialized = Materializer.of(boxModifier)
                            // Building the box node requires a NodeApplier; any other applier
                            // makes this throw IllegalStateException.
                            if (innerComposer.applier() !is NodeApplier) {
                                throw IllegalStateException("Invalid applier".toString())
                            }
                            innerComposer.startReusableNode()
                            // On first insertion a new node is made from the factory; on later
                            // passes the node already at this position is reused.
                            if (innerComposer.isInserting()) {
                                innerComposer.createNode(factory)
                            } else {
                                innerComposer.useNode()
                            }
                            // Measure policy, density, layout direction and view configuration are
                            // written between disableReusing and enableReusing, and the
                            // materialized modifier is applied afterwards.
                            innerComposer.disableReusing()
                            NodeUpdater.set(innerComposer, measurePolicy, UiNode.setMeasurePolicy())
                            NodeUpdater.set(innerComposer, density, UiNode.setDensity())
                            NodeUpdater.set(innerComposer, layoutDirection, UiNode.setLayoutDirection())
                            NodeUpdater.set(innerComposer, viewConfiguration, UiNode.setViewConfiguration())
                            innerComposer.enableReusing()
                            materialized.invoke(SkippableUpdate<UiNode>(innerComposer), innerComposer, 0)
                            innerComposer.startReplaceable(2058660585)
                            innerComposer.startReplaceable(-2137368960)
                            val boxScope = BoxAreas.instance as BoxArea
                            innerComposer.startReplaceable(-1916066047)
                            // A null question leaves the box without a body, but the icon button
                            // below still appears when active is true.
                            if (question != null) {
                                val bodyColor = UiColor.box(UiColor.defaultColor())
                                // These two shifts move slots of dirty into the positions
                                // QuestionBody uses for the same values.
                                val shiftedRight = dirty shr 3
                                val shiftedLeft = dirty shl 3
                                // Example: firstFlag changed gives 2048 in bits 10–12, and (dirty
                                // shr 6) and 0x70 turns it into 32, the changed value for
                                // QuestionBody's second slot. text, secondFlag, thirdFlag,
                                // onAction and onSecondaryAction move three bits likewise. The
                                // constant true and bodyColor are set to 6 through 0x30180. Active
                                // moves from bits 4–6 to bits 1–3 of the second word. Defaults
                                // value 16 marks the null fifth argument.
                                StopResourceWithError.QuestionBody(
                                    question,
                                    firstFlag,
                                    true,
                                    text,
                                    null,
                                    bodyColor,
                                    secondFlag,
                                    thirdFlag,
                                    onAction,
                                    onSecondaryAction,
                                    active,
                                    innerComposer,
                                    (0x70000000 and shiftedLeft) or ((shiftedLeft and 0xe000000) or
                                        ((shiftedRight and 0x1c00) or (((dirty shr 6) and 0x70) or 0x30180) or
                                            (0x380000 and shiftedLeft) or (0x1c00000 and shiftedLeft))),
                                    shiftedRight and 0xe,
                                    16
                                )
                            }
                            innerComposer.endReplaceable()
                            if (active) {
                                // (dirty shr 27) and 0xe moves onClick's slot from bits 28–30 down
                                // to bits 1–3 for clickAction. 0x6000 sets the content slot to 6,
                                // and defaults value 12 marks the third and fourth arguments as
                                // defaulted.
                                ButtonKit.iconButton(
                                    clickAction,
                                    boxScope.align(UiModifier.EMPTY as UiModifier, Alignments.actionAlignment()),
                                    false,
                                    null,
                                    Composables.composableLambda(
                                        innerComposer,
                                        -166997480,
                                        `StopResourceWithError$5$1$2`(colors)
                                    ) as (UiComposer, Int) -> Unit,
                                    innerComposer,
                                    ((dirty shr 27) and 0xe) or 0x6000,
                                    12
                                )
                            }
                            // Groups close in reverse order of opening: the active-icon group and
                            // its outer group, then the node, then the two layout groups.
                            // Reordering these calls would mismatch the composer's group stack.
                            innerComposer.endReplaceable()
                            innerComposer.endReplaceable()
                            innerComposer.endNode()
                            innerComposer.endReplaceable()
                            innerComposer.endReplaceable()
                        }
                    }) as (UiComposer, Int) -> Unit,
                    composer,
                    (dirty and 0xe) or 0x1b0c00,
                    16
                )
            }

            // endRestart closes the group opened by startRestart. When it returns a scope, the
            // lambda stored in it is what re-invokes this function on recomposition.
            val restartScope = composer.endRestart()
            if (restartScope != null) {
                // Resolved values and the original defaults word are passed back. changed or 1
                // sets bit 0, so the skip test fails and the re-run always renders.
                restartScope.updateScope { nextComposer: UiComposer, _: Int ->
                    HighlightedQuestionCard(
                        resolvedModifier,
                        active,
                        question,
                        firstFlag,
                        text,
                        secondFlag,
                        thirdFlag,
                        onAction,
                        onSecondaryAction,
                        clickAction,
                        nextComposer,
                        changed or 1,
                        defaults
                    )
                }
            }
        }
    }
}
