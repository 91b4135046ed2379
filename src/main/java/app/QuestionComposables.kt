/*
 * Draws a compact upvote chip for a livestream question: a rounded row holding a thumb-up icon and
 * the upvote count, styled from theme and contrast locals. The single entry point, UpvoteButton,
 * works on an explicit composer and brackets its work in restart, replaceable and node groups that
 * must open and close in matching order. An argument-change bitmask decides whether the body runs
 * or the whole group is skipped. After every pass a restart scope is registered so the composer
 * can call UpvoteButton again with a fresh composer.
 */
package app

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.livestream.model.Question
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.Deferred

class QuestionComposables : LayoutOrientation {
    private lateinit var deferredResult: Deferred<PendingValue>

    companion object {

        /**
         * Shows the upvote count of [question] next to a thumb-up icon. The row is clickable only when
         * [onUpvote] is set; a click passes the question id to it.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun UpvoteButton(
            visible: Boolean,
            question: Question,
            upvoted: Boolean,
            onUpvote: ((String) -> Unit)?,
            parentComposer: AppComposer,
            changed: Int
        ) {
            val composer = parentComposer.startRestartGroup(-430611551)
            // Bit flags telling which arguments changed since the last composition
            var dirty: Int
            // Each argument owns three bits of changed: visible 0xe, question 0x70, upvoted 0x380,
            // onUpvote 0x1c00. When the caller left an argument's bits at zero, the composer is
            // asked, and a "changed" flag (4, 32, 256, 2048) or a "same" flag (2, 16, 128, 1024)
            // is ORed in.
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(visible)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changedObject(question)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(upvoted)) 256 else 128)
            }
            // Skip when no argument changed and the composer allows skipping
            if (((if ((changed and 0x1c00) == 0) dirty or (if (composer.changedObject(onUpvote)) 2048 else 1024) else dirty) and 0x16db) == 1170
                && composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                val tracer: CompositionTracing.Tracer? = TraceHooks.tracer
                if (tracer != null && tracer.isTraceInProgress()) {
                    Intrinsics.checkNotNullParameter(
                        "com.prirero.android.ui.livestream.compose.composables.UpvoteButton (Questions.kt:593)",
                        ""
                    )
                }
                // When hidden, the restart group is closed and a restart scope registered here,
                // because the early return skips the shared group end at the bottom. Nothing is
                // emitted.
                if (!visible) {
                    val restartScope: RestartScope? = composer.endRestartGroup()
                    if (restartScope != null) {
                        restartScope.updateScope { nextComposer: AppComposer, _: Int ->
                            UpvoteButton(visible, question, upvoted, onUpvote, nextComposer, changed or 1)
                        }
                    }
                    return
                }
                val colors = composer.consume(ThemeLocals.themeColors()) as ThemeColors
                val helper = composer.consume(ContrastLocals.contrastModeHelper()) as ContrastModeHelper
                // A null onUpvote leaves the row a plain background with no click or border
                // modifier.
                val hasHandler = if (onUpvote != null) 1 else 0
                val verticalAlignment = AppAlignment.centerVertically()
                val backgroundModifier = BackgroundModifiers.background(
                    UiModifier,
                    colors.primaryPalette[0].color,
                    RoundedShapes.roundedCornerShape(DpValues.dp(4.0f))
                )
                // This replaceable group wraps both branches, so the group structure matches
                // whether or not a handler is present.
                composer.startReplaceableGroup(-773142463)
                val clickModifier: UiModifier
                if (hasHandler == 0) {
                    clickModifier = UiModifier
                } else {
                    val baseModifier = UiModifier
                    composer.startReplaceableGroup(511388516)
                    val handlerChanged = composer.changedObject(onUpvote)
                    val questionChanged = composer.changedObject(question)
                    // rememberedValue returns the lambda stored in an earlier pass, or the
                    // composer's empty marker on the first pass. The lambda is replaced when
                    // onUpvote or question changed, so it never captures a stale id.
                    var onClick = composer.rememberedValue()
                    // Build the click handler again only when its inputs changed or nothing was remembered yet
                    if (handlerChanged or questionChanged || onClick === AppComposer.empty()) {
                        onClick = { if (onUpvote != null) onUpvote(question.id) }
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    val clickable = ClickableModifiers.clickable(
                        baseModifier,
                        false, null, null, onClick as () -> Unit, 7
                    )
                    val borderWidth = DpValues.dp(1.0f)
                    val borderColor: Long
                    // The border is accent-coloured while upvoted and otherwise uses the second
                    // secondary-palette colour. The icon tint below follows the same rule.
                    if (upvoted) {
                        borderColor = colors.accentColor
                    } else {
                        borderColor = colors.secondaryPalette[1].color
                    }
                    clickModifier = BorderModifiers.border(
                        clickable, borderWidth, borderColor,
                        RoundedShapes.roundedCornerShape(DpValues.dp(4.0f))
                    )
                }
                composer.endReplaceableGroup()
                // The background comes first, then the click and border layer, then 8 dp padding.
                // The padding therefore sits inside the clickable, bordered area.
                val rowModifier = PaddingModifiers.padding(
                    backgroundModifier.then(clickModifier),
                    DpValues.dp(8.0f)
                )
                composer.startReplaceableGroup(693286680)
                val rowPolicy: LayoutPolicy = RowLayouts.rowMeasurePolicy(
                    Arrangements.start(),
                    verticalAlignment, composer, 48
                )
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(UiLocals.density()) as ScreenDensity
                val layoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
                val viewConfiguration = composer.consume(UiLocals.viewConfiguration()) as TouchConfiguration
                val nodeFactory: () -> UiNode = UiNode.nodeFactory()
                val materializer: (NodeUpdater<UiNode>, AppComposer, Int) -> Unit = Materializers.materializerOf(rowModifier)
                // The row node can only be built under a NodeApplier. Any other applier stops
                // composition with an exception.
                if (composer.applier() !is NodeApplier<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                // A fresh node is created while inserting. On later passes the existing node is
                // reused, and the four set calls update measure policy, density, layout direction
                // and view configuration.
                if (composer.isInserting()) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                NodeUpdates.set(composer, rowPolicy, UiNode.setMeasurePolicy())
                NodeUpdates.set(composer, density, UiNode.setDensity())
                NodeUpdates.set(composer, layoutDirection, UiNode.setLayoutDirection())
                NodeUpdates.set(composer, viewConfiguration, UiNode.setViewConfiguration())
                composer.enableReusing()
                // The materializer applies rowModifier to the node that was just created or
                // reused.
                materializer(NodeUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                val iconTint = if (upvoted) colors.accentColor else colors.secondaryPalette[1].color
                IconViews.icon(
                    PainterResources.painterResource(
                        com.prirero.sisii16.R.drawable.thumb_up,
                        composer
                    ), "upvote",
                    PaddingModifiers.paddingSides(
                        SizeModifiers.size(
                            UiModifier,
                            DpValues.dp(16.0f)
                        ), 0.0f,
                        0.0f, DpValues.dp(4.0f),
                        0.0f, 11
                    ), iconTint, composer, 440, 0
                )
                val upvotes = question.upvotes
                // 14 sp, packed as a text unit
                val fontSize = TextUnits.textUnit(
                    0x100000000L
                        or (java.lang.Float.floatToIntBits(14.0f).toLong() and 0xffffffffL)
                )
                // In Dark appearance the count always uses the first primary-palette colour, even
                // when upvoted. Only in other appearances does an upvote switch it to the accent
                // colour.
                val textColor = if (upvoted && helper.appearance != ContrastModeHelper.Appearance.Dark)
                    colors.accentColor else colors.primaryPalette[0].color
                TextLabels.text(
                    upvotes.toString(),
                    null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65522
                )
                // These closes mirror the opens in reverse: 139 and 138, then the node from 125,
                // then 116 and 111. Reordering either side corrupts the composer's group stack.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            // The scope lambda calls UpvoteButton again with the same arguments and changed or 1.
            // That forces a full re-run instead of a skip.
            val restartScope: RestartScope? = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope { nextComposer: AppComposer, _: Int ->
                    UpvoteButton(visible, question, upvoted, onUpvote, nextComposer, changed or 1)
                }
            }
        }
    }
}
