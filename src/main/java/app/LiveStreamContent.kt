/*
 * Builds the live-stream screen through an explicit composer: a full-width background column
 * holding a weighted box with the tab pager and optional panels, then a lower box with an animated
 * action button and an optional input bar. Theme colors, text styles and the Android context come
 * from composition locals, and a document handler and a coroutine scope are remembered across
 * recompositions. Each pass writes derived flags (showActions, showInput, inputBarVisible and the
 * badges) back into the shared ContentState, and later steps of the same pass read them. Nothing
 * is emitted while contentState.loading is true. Every start call needs its matching end in
 * reverse order, and endRestartGroup registers a lambda that calls Content again.
 */
package app

import android.content.Context
import android.net.Uri
import androidx.compose.ui.unit.LayoutDirection
import androidx.work.impl.WorkDatabase
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Type
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.launch

class LiveStreamContent(@JvmField val workDatabase: WorkDatabase) {

    companion object {
        /**
         * Renders the whole content area in one restartable group. The caller passes changed,
         * changed1 and defaults, and their bits are shifted and masked into the flag words of the
         * child calls below. Bit 0x20 of defaults replaces the expanded argument with false.
         */
        @JvmStatic
        fun Content(
            shouldScroll: Boolean,
            modifier: UiModifier,
            sessionInfo: SessionInfo?,
            poll: Poll?,
            state: LiveStream.State?,
            expanded: Boolean,
            contentState: ContentState,
            pager: PagerController,
            onSubmit: (String, Boolean) -> Unit,
            onValueChange: (String) -> Unit,
            onAction: (String) -> Unit,
            onOpenUri: (Uri) -> Unit,
            onOpenLink: (String) -> Unit,
            onSelect: (String) -> Unit,
            onOpenProfile: ((String) -> Unit)?,
            onActionClick: () -> Unit,
            tabs: List<ContentTab>,
            showPanels: Boolean,
            isEnabled: Boolean,
            parentComposer: UiComposer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // The group opened here stays open until endRestartGroup at the bottom, so every
            // return path has to reach that call.
            val composer = parentComposer.startRestartGroup(636949373)
            var isExpanded = expanded
            // When the default bit is set, isExpanded becomes false, and that value is also what
            // the restart lambda passes back in on recomposition.
            if (defaults and 0x20 != 0) {
                isExpanded = false
            }
            // Marks this composable for the composition tracer.
            val tracer = TraceRegistry.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.Content (Content.kt:38)", "")
            }
            // These lookups come before any layout is emitted, so the colors and text styles can
            // be captured by the button lambda further down.
            val colors = composer.consume(ThemeLocals.colors()) as ThemeColors
            val textStyles = composer.consume(TextStyleLocals.textStyles()) as TextStyles
            val context = composer.consume(AndroidLocals.context()) as Context

            // A document handler is only remembered while a documents tab is present.
            composer.startReplaceableGroup(1157296644)
            // The handler is rebuilt only when the composer reports a different tabs list or
            // nothing is stored yet. Otherwise the same DocumentHandler instance is reused. If no
            // tab is ContentTab.Documents, null is stored and the pager receives no handler.
            val tabsChanged = composer.changed(tabs)
            var rememberedHandler = composer.rememberedValue()
            if (tabsChanged || rememberedHandler === UiComposer.Companion.empty()) {
                rememberedHandler = if (tabs.firstOrNull { it is ContentTab.Documents } != null) {
                    DocumentHandler(context)
                } else {
                    null
                }
                composer.updateRememberedValue(rememberedHandler)
            }
            composer.endReplaceableGroup()
            // A null here is expected and is passed on unchanged to ContentPager.render.
            val documentHandler = rememberedHandler as DocumentHandler?

            composer.startReplaceableGroup(773894976)
            composer.startReplaceableGroup(-492369756)
            // The scope holder is created once, on the first composition, and reused afterwards,
            // so coroutines launched from submit all run in the same composition-bound scope.
            var rememberedHolder = composer.rememberedValue()
            if (rememberedHolder === UiComposer.Companion.empty()) {
                val holder = ScopeHolder(EffectsSupport.createScope(EmptyCoroutineContext, composer))
                composer.updateRememberedValue(holder)
                rememberedHolder = holder
            }
            composer.endReplaceableGroup()
            val scope = (rememberedHolder as ScopeHolder).scope
            composer.endReplaceableGroup()

            // While loading is true, no layout nodes are emitted and only the restart group is
            // closed.
            if (!(contentState.loading.value() as Boolean)) {
                val columnModifier = Backgrounds.background(modifier, colors.backgrounds[0].color, Shapes.rectangle())
                composer.startReplaceableGroup(-483455358)
                // The column stacks its children from the top and aligns them to the start edge,
                // so the pager box sits above the bar box.
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top(), UiAlignment.Companion.start(), composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(UiLocals.density()) as UiDensity
                val layoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
                val viewConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
                val columnFactory = UiNode.Companion.constructorFactory()
                val columnMaterialized = ModifierMaterializer.materializerOf(columnModifier)
                // Node emission needs a NodeApplier, and any other applier ends composition with
                // IllegalStateException.
                if (composer.applier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                // On the first composition a new node is created from the factory. On later ones
                // the existing node at this position is reused and only its properties are
                // refreshed.
                if (composer.isInserting()) {
                    composer.createNode(columnFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                Intrinsics.checkNotNullParameter(composer, "")
                // Measure policy, density, layout direction and view configuration are written
                // into the node while reuse is disabled, and reuse is turned back on before the
                // modifier is applied.
                NodeUpdates.set(composer, columnPolicy, UiNode.Companion.setMeasurePolicy())
                NodeUpdates.set(composer, density, UiNode.Companion.setDensity())
                NodeUpdates.set(composer, layoutDirection, UiNode.Companion.setLayoutDirection())
                NodeUpdates.set(composer, viewConfiguration, UiNode.Companion.setViewConfiguration())
                composer.enableReusing()
                Intrinsics.checkNotNullParameter(composer, "")
                columnMaterialized.invoke(NodeUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1163856341)
                val columnScope = ColumnScopes.instance as ColumnContent

                // The loop records the position of the Polls and Questions tabs, and if a kind
                // appears more than once, its last index wins. For example, tabs [Questions,
                // Documents, Polls] give questionsIndex 0 and pollsIndex 2. A kind that is absent
                // keeps index 0.
                var pollsIndex = 0
                var questionsIndex = 0
                tabs.forEachIndexed { index, tab ->
                    if (tab is ContentTab.Polls) {
                        pollsIndex = index
                    } else if (tab is ContentTab.Questions) {
                        questionsIndex = index
                    }
                }

                // The effect restarts whenever poll?.id or shouldScroll changes. It scrolls to the
                // polls page only when shouldScroll is set, a scroll is requested and the poll id
                // is non-empty.
                EffectsSupport.launchedEffect(poll?.id, shouldScroll, {
                    if (shouldScroll && contentState.scrollRequest.value() as Boolean) {
                        val pollId = poll?.id
                        if (!pollId.isNullOrEmpty()) {
                            PagerController.animateScrollTo(pager, pollsIndex)
                        }
                    }
                    // The scroll request is cleared whenever shouldScroll is true, even if no
                    // scroll happened because the poll id was null or empty.
                    if (shouldScroll) {
                        contentState.scrollRequest.update(false)
                    }
                }, composer, changed shl 3 and 0x70 or 0x200)

                // Both flags are updated only when a poll exists, so with a null poll they keep
                // whatever values an earlier pass stored.
                if (poll != null) {
                    val onPollsPage = pollsIndex == (pager.currentPage.value() as Number).toInt()
                    // Actions show only on the polls page for an unsubmitted multiple-choice poll
                    // that has a non-empty id and no answers yet. For example, an id of "p1",
                    // submitted false and empty answers give true, while any stored answer gives
                    // false.
                    val showActions = if (onPollsPage && poll.type == Type.MULTIPLE_CHOICE) {
                        !poll.id.isNullOrEmpty() && !poll.submitted && poll.answers.isEmpty()
                    } else {
                        false
                    }
                    contentState.showActions.update(showActions)
                    // Free-text input is offered only for an unsubmitted word-cloud poll on the
                    // polls page while the stream state is not PUBLISHED.
                    val showInput = onPollsPage && poll.type == Type.WORD_CLOUD && state != LiveStream.State.PUBLISHED
                            && !poll.submitted
                    contentState.showInput.update(showInput)
                }
                val currentPage = (pager.currentPage.value() as Number).toInt()
                // Showing a tab clears its badge. Polls is checked first, so when both indices are
                // equal (both tabs absent) only pollsBadge is cleared.
                if (currentPage == pollsIndex) {
                    contentState.pollsBadge.update(false)
                } else if (currentPage == questionsIndex) {
                    contentState.questionsBadge.update(false)
                }

                // Weight 1 with fill true makes the pager box take all the column height that the
                // bar box below does not need.
                val pagerBoxModifier = columnScope.weight(Sizing.fillMaxWidth(UiModifier.Companion), 1.0f, true)
                composer.startReplaceableGroup(733328855)
                val pagerBoxPolicy = BoxPolicies.boxMeasurePolicy(UiAlignment.Companion.topStart(), false, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val pagerBoxDensity = composer.consume(UiLocals.density()) as UiDensity
                val pagerBoxDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
                val pagerBoxConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
                val pagerBoxFactory = UiNode.Companion.constructorFactory()
                val pagerBoxMaterialized = ModifierMaterializer.materializerOf(pagerBoxModifier)
                if (composer.applier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(pagerBoxFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                Intrinsics.checkNotNullParameter(composer, "")
                NodeUpdates.set(composer, pagerBoxPolicy, UiNode.Companion.setMeasurePolicy())
                NodeUpdates.set(composer, pagerBoxDensity, UiNode.Companion.setDensity())
                NodeUpdates.set(composer, pagerBoxDirection, UiNode.Companion.setLayoutDirection())
                NodeUpdates.set(composer, pagerBoxConfiguration, UiNode.Companion.setViewConfiguration())
                composer.enableReusing()
                Intrinsics.checkNotNullParameter(composer, "")
                pagerBoxMaterialized.invoke(NodeUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                val pagerBoxScope = BoxScopes.instance as BoxContent
                // The pager is told only whether details exist, not what they contain.
                val hasDetails = sessionInfo?.details != null
                val changedShr15 = changed shr 15
                val pagerFlags = changedShr15 and 0x70
                val changed1Shl9 = changed1 shl 9
                // The pager gets the optional document handler, the link, profile and selection
                // callbacks, and the enabled flag. Its flag words are assembled from slices of
                // changed and changed1.
                ContentPager.render(null, contentState, pager, tabs, onOpenUri, onOpenLink, onSelect, onOpenProfile,
                        isEnabled, documentHandler, hasDetails, state, composer,
                        pagerFlags or 0x40001000 or (changedShr15 and 0x380) or (changed1Shl9 and 0xe000)
                                or (changed1Shl9 and 0x70000) or (changed1Shl9 and 0x380000)
                                or (changed1Shl9 and 0x1c00000) or (changed1 and 0xe000000),
                        changed shr 9 and 0x70, 1)
                composer.startReplaceableGroup(-1802089481)
                // Both panels are placed at the bottom center of the pager box, over the pager,
                // and are left out entirely when showPanels is false.
                if (showPanels) {
                    val overlayModifier = pagerBoxScope.align(UiModifier.Companion, UiAlignment.Companion.bottomCenter())
                    val panelFlags = pagerFlags or 0x200
                    OverlayPanel.render(overlayModifier, contentState, sessionInfo, onSelect, columnScope, onOpenProfile,
                            isEnabled, composer,
                            (changed1 and 0x1c00) or panelFlags or 0x6000 or (changed1 shl 3 and 0x70000)
                                    or (changed1 shr 6 and 0x380000))
                    // The poll panel receives pollsIndex and the pager, so it can compare the
                    // current page with the polls tab.
                    PollPanel.render(pagerBoxScope.align(UiModifier.Companion, UiAlignment.Companion.bottomCenter()),
                            contentState, poll, pager, pollsIndex, columnScope, composer,
                            (changed shr 12 and 0x1c00) or panelFlags or 0x30000)
                }
                // These calls close, in reverse order, the showPanels group, the two box content
                // groups, the box node and the two groups opened before it.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // The second box is a sibling of the pager box inside the column and has no
                // weight, so it takes only the height of its content.
                composer.startReplaceableGroup(733328855)
                val barBoxModifier = UiModifier.Companion
                val barBoxPolicy = BoxPolicies.boxMeasurePolicy(UiAlignment.Companion.topStart(), false, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val barBoxDensity = composer.consume(UiLocals.density()) as UiDensity
                val barBoxDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
                val barBoxConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
                val barBoxFactory = UiNode.Companion.constructorFactory()
                val barBoxMaterialized = ModifierMaterializer.materializerOf(barBoxModifier)
                if (composer.applier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(barBoxFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                Intrinsics.checkNotNullParameter(composer, "")
                NodeUpdates.set(composer, barBoxPolicy, UiNode.Companion.setMeasurePolicy())
                NodeUpdates.set(composer, barBoxDensity, UiNode.Companion.setDensity())
                NodeUpdates.set(composer, barBoxDirection, UiNode.Companion.setLayoutDirection())
                NodeUpdates.set(composer, barBoxConfiguration, UiNode.Companion.setViewConfiguration())
                composer.enableReusing()
                Intrinsics.checkNotNullParameter(composer, "")
                barBoxMaterialized.invoke(NodeUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                val barBoxScope = BoxScopes.instance as BoxContent
                // This reads the showActions value written earlier in this same pass, so the
                // button follows the current poll and page without waiting for another
                // recomposition.
                val actionsVisible = contentState.showActions.value() as Boolean
                val enterAnimation = Transitions.enter(null, 3)
                val exitAnimation = Transitions.exit(null, 3)
                val paddedModifier = Paddings.padding(UiModifier.Companion, Dimensions.dp(16.0f), 0.0f,
                        Dimensions.dp(16.0f), Dimensions.dp(16.0f), 2)
                // The action button fades in and out at the bottom center of the bar box, with the
                // padding applied before alignment.
                Visibility.animatedVisibility(columnScope, actionsVisible,
                        barBoxScope.align(paddedModifier, UiAlignment.Companion.bottomCenter()),
                        enterAnimation, exitAnimation, null,
                        ComposableLambdas.create(composer, -1549866729) { barScope: BarScope, innerComposer: UiComposer, flags: Int ->
                            val innerTracer = TraceRegistry.tracer
                            if (innerTracer != null && innerTracer.isTraceInProgress()) {
                                Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.Content.<anonymous>.<anonymous>.<anonymous> (Content.kt:151)",
                                        "")
                            }
                            // The button fills the width and uses the style's minimum height.
                            val buttonModifier = Sizing.fillMaxWidth(Sizing.height(UiModifier.Companion, ButtonStyles.minHeight()))
                            // Disabled colors are the accent and on-accent colors at 0.2 alpha.
                            val buttonColors = ButtonStyles.colors(colors.accent, colors.onAccent,
                                    ColorTools.withAlpha(colors.accent, 0.2f),
                                    ColorTools.withAlpha(colors.onAccent, 0.2f),
                                    innerComposer, 32768, 0)
                            // The button is disabled while contentState.items is empty.
                            val noItems = contentState.items.isEmpty()
                            innerComposer.startReplaceableGroup(1157296644)
                            // The click lambda is rebuilt only when onActionClick changes, so the
                            // button receives the same instance across recompositions.
                            val clickChanged = innerComposer.changed(onActionClick)
                            var rememberedClick = innerComposer.rememberedValue()
                            if (clickChanged || rememberedClick === UiComposer.Companion.empty()) {
                                rememberedClick = { onActionClick() }
                                innerComposer.updateRememberedValue(rememberedClick)
                            }
                            innerComposer.endReplaceableGroup()
                            @Suppress("UNCHECKED_CAST")
                            ButtonComponent.button(rememberedClick as () -> Unit, buttonModifier, !noItems, null, null,
                                    null, null, buttonColors, null,
                                    ComposableLambdas.create(innerComposer, 1059466023,
                                            ActionButtonContent(contentState, textStyles)),
                                    innerComposer, 805306368, 376)
                            Unit
                        }, composer, 1600518, 16)

                // The bar shows when session info exists and either the questions page is open, or
                // a stream state exists and either the page is not the polls tab or the poll has
                // no result. For example, with pollsIndex 1, questionsIndex 0, page 1 and a poll
                // with a result, the bar stays hidden unless showInput is set. With a null poll,
                // pollResult is null, so any non-null state shows it.
                val page = (pager.currentPage.value() as Number).toInt()
                val questionsPage = questionsIndex
                val pollsPage = pollsIndex
                val pollResult = poll?.result
                val showBar = sessionInfo != null
                        && (page == questionsPage || state != null && (page != pollsPage || pollResult == null))
                // showInput from the word-cloud check is enough on its own to show the input bar.
                val inputBarVisible = contentState.showInput.value() as Boolean || showBar
                contentState.inputBarVisible.update(inputBarVisible)

                // Submitting also moves the pager to the questions tab.
                val submit: (String, Boolean) -> Unit = { text, flag ->
                    scope.launch { PagerController.animateScrollTo(pager, questionsIndex) }
                    onSubmit(text, flag)
                }
                // The input bar is enabled only when sessionInfo reports enabled, and a missing
                // sessionInfo counts as disabled.
                if (contentState.inputBarVisible.value() as Boolean) {
                    InputBar.render(null, contentState, poll, submit, onValueChange, onAction,
                            sessionInfo?.enabled ?: false, isExpanded, false, composer,
                            pagerFlags or 0x200 or (changedShr15 and 0xe000) or (changed1 shl 15 and 0x70000)
                                    or (changed shl 6 and 0x1c00000),
                            257)
                }
                // These calls close the bar box (its content groups, node and setup groups), then
                // the column's content groups, its node and the groups opened before the column.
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
            }
            // endRestartGroup returns null when nothing read in this group can trigger a
            // recomposition. Otherwise the stored lambda re-invokes Content with the same
            // arguments, using the composer it is given and setting the lowest bit of changed.
            val endScope = composer.endRestartGroup()
            if (endScope != null) {
                endScope.updateScope { nextComposer: UiComposer, _: Int ->
                    Content(shouldScroll, modifier, sessionInfo, poll, state, isExpanded, contentState, pager, onSubmit,
                            onValueChange, onAction, onOpenUri, onOpenLink, onSelect, onOpenProfile, onActionClick,
                            tabs, showPanels, isEnabled, nextComposer, changed or 1, changed1, defaults)
                    Unit
                }
            }
        }
    }
}
