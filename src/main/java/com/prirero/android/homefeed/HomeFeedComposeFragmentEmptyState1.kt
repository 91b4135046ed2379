/*
 * Draws the home feed's empty-state item as a column with an icon, a translated title and a
 * translated subtitle, all chosen by the EmptyState. It runs as the content lambda of a lazy-list
 * item. It reads the contrast helper and the contrast colors from composition locals. It keeps the
 * two strings and the icon id in replaceable groups keyed on the state, and on dark mode for the
 * icon. It then emits one layout node with three children, and every start call is closed by a
 * matching end call in reverse order before it returns.
 */
@file:OptIn(InternalComposeApi::class)

package com.prirero.android.homefeed

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.lazy.LazyItemScope
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.sisii16.R
import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import o.BackgroundModifiers
import o.BackgroundShapes
import o.ColumnLayouts
import o.ContentAlignment
import o.ContrastColors
import o.ContrastLocals
import o.Dimensions
import o.ImageComposables
import o.ModifierMaterializer
import o.NodeApplier
import o.NodeUpdater
import o.NodeUpdates
import o.PaddingModifiers
import o.ResourcePainters
import o.ScreenDensity
import o.SizeModifiers
import o.TextAlignment
import o.TextComposables
import o.TextUnits
import o.TextWeight
import o.TracingState
import o.UiColor
import o.UiComposer
import o.UiLocals
import o.UiModifier
import o.UiNode
import o.VerticalArrangements
import o.ViewSettings
import o.isSkipping
import o.isInserting
import o.getApplier
import o.Defaults
import o.empty
import o.EMPTY

internal class HomeFeedComposeFragmentEmptyState1(
    private val state: EmptyState,
    private val fragment: HomeFeedComposeFragment
) : Lambda<Unit>(3),
    Function3<LazyItemScope, UiComposer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        it: UiComposer,
        changed: Int
    ) {
        // When the masked change flags equal the tested value and the composer is skipping, the
        // whole group is skipped, so the output from the last composition stays as it was.
        if ((changed and 0x51) == 0x10 && it.isSkipping()) {
            it.skipToGroupEnd()
            return
        }
        val tracer = TracingState.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter(
                "com.prirero.android.homefeed.HomeFeedComposeFragment.emptyState.<anonymous> (HomeFeedComposeFragment.kt:386)",
                ""
            )
        }
        val colors = it.consume(ContrastLocals.contrastModeHelper()) as ContrastModeHelper
        val appearance = it.consume(ContrastLocals.contrastColors()) as ContrastColors
        // Only the Dark appearance counts as dark, and every other appearance picks the light
        // icons.
        val isDarkMode = colors.appearance === ContrastModeHelper.Appearance.Dark
        val titleId: String
        // Each value below is remembered and only recomputed when the empty state changes (the icon
        // also when the appearance changes)
        it.startReplaceableGroup(1157296644)
        var invalid: Boolean = it.changed(state)
        var cached = it.rememberedValue()
        var result: Any? = cached
        // The value is computed again if the state changed or nothing has been remembered yet. For
        // example, PostingDisabled gives the key "feed.no_results_title", which it shares with
        // PostingEnabled.
        if (invalid || cached === UiComposer.Defaults.empty()) {
            cached = fragment.getTrHelper().translate(
                when (state) {
                    EmptyState.Authored -> "feed.no_activity_title"
                    EmptyState.PostingEnabled, EmptyState.PostingDisabled -> "feed.no_results_title"
                }
            )
            it.updateRememberedValue(cached)
            result = cached
        }
        it.endReplaceableGroup()
        // The remembered slot is untyped, so the value is cast back to the String that this group
        // stored.
        titleId = result as String
        it.startReplaceableGroup(1157296644)
        invalid = it.changed(state)
        cached = it.rememberedValue()
        result = cached
        // Unlike the title, all three states get different subtitles, and PostingDisabled gives
        // "feed.results_soon_subtitle".
        if (invalid || cached === UiComposer.Defaults.empty()) {
            cached = fragment.getTrHelper().translate(
                when (state) {
                    EmptyState.Authored -> "feed.no_activity_subtitle"
                    EmptyState.PostingEnabled -> "feed.no_results_subtitle"
                    EmptyState.PostingDisabled -> "feed.results_soon_subtitle"
                }
            )
            it.updateRememberedValue(cached)
            result = cached
        }
        it.endReplaceableGroup()
        val subtitle = result as String
        it.startReplaceableGroup(1157296644)
        // The icon is also keyed on isDarkMode, so a change of theme picks a new drawable without
        // translating the strings again. For example, Authored in dark mode gives
        // ic_no_activity_dark.
        invalid = it.changed(state) or it.changed(isDarkMode)
        cached = it.rememberedValue()
        result = cached
        if (invalid || cached === UiComposer.Defaults.empty()) {
            cached = when (state) {
                EmptyState.Authored -> if (isDarkMode) R.drawable.ic_no_activity_dark else R.drawable.ic_no_activity_light
                EmptyState.PostingEnabled, EmptyState.PostingDisabled -> if (isDarkMode) R.drawable.ic_no_posts_dark else R.drawable.ic_no_posts_light
            }
            it.updateRememberedValue(cached)
            result = cached
        }
        it.endReplaceableGroup()
        val icon = result as Int
        // Column holding the icon, the title and the subtitle
        val alignment = ContentAlignment.Defaults.columnAlignment()
        // The 0 and 8 dp padding is wrapped first and then filled. The 32 dp padding is applied
        // last, after the background.
        val paddedModifier = SizeModifiers.fillMax(
            PaddingModifiers.paddingSymmetric(
                UiModifier.EMPTY as UiModifier,
                Dimensions.dp(0.0f),
                Dimensions.dp(8.0f)
            )
        )
        val columnModifier = PaddingModifiers.paddingAll(
            BackgroundModifiers.background(
                paddedModifier,
                appearance.resolve(UiColor.backgroundDefault(), ContrastModeColor.Background3, true),
                BackgroundShapes.defaultShape()
            ),
            Dimensions.dp(32.0f)
        )
        it.startReplaceableGroup(-483455358)
        // The measure policy is built from the default vertical arrangement and the column
        // alignment chosen above.
        val measurePolicy = ColumnLayouts.measurePolicy(VerticalArrangements.defaultArrangement(), alignment, it, 48)
        it.startReplaceableGroup(-1323940314)
        val key3 = it.consume(UiLocals.screenDensity()) as ScreenDensity
        val direction = it.consume(UiLocals.layoutDirection()) as LayoutDirection
        val convertFromPixels = it.consume(UiLocals.viewSettings()) as ViewSettings
        val factory = UiNode.Operations.nodeFactory()
        val modifier = ModifierMaterializer.of(columnModifier)
        // The node can only be emitted through a NodeApplier, and any other applier fails right
        // away.
        if (it.getApplier() !is NodeApplier) {
            throw IllegalStateException("Invalid applier".toString())
        }
        it.startReusableNode()
        // During the first composition a new node is created from the factory. On later passes the
        // node already in the slot table is reused.
        if (it.isInserting()) {
            it.createNode(factory)
        } else {
            it.useNode()
        }
        // Reuse is switched off while the measure policy, density, layout direction and view
        // settings are written onto the node, and switched back on afterwards.
        it.disableReusing()
        NodeUpdates.set(it, measurePolicy, UiNode.Operations.setMeasurePolicy())
        NodeUpdates.set(it, key3, UiNode.Operations.setScreenDensity())
        NodeUpdates.set(it, direction, UiNode.Operations.setLayoutDirection())
        NodeUpdates.set(it, convertFromPixels, UiNode.Operations.setViewSettings())
        it.enableReusing()
        // The materialized column modifier is applied to the same node through a NodeUpdater.
        modifier.invoke(NodeUpdater<UiNode>(it), it, 0)
        it.startReplaceableGroup(2058660585)
        it.startReplaceableGroup(-1163856341)
        // The icon is painted from the remembered drawable id.
        ImageComposables.image(
            ResourcePainters.load(icon, it),
            null,
            null,
            null,
            null,
            0.0f,
            null,
            it,
            56,
            124,
        )
        // Text sizes are packed together with their unit flag
        val titleSize = TextUnits.of(24.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
        // The title color comes from the default foreground color, resolved against Foreground1.
        val titleColor = appearance.resolve(UiColor.foregroundDefault(), ContrastModeColor.Foreground1, true)
        val titleWeight = TextWeight.titleWeight()
        TextComposables.text(
            titleId,
            null,
            titleColor,
            titleSize,
            null,
            titleWeight,
            null,
            0L,
            null,
            TextAlignment.of(TextAlignment.standard()),
            0L,
            0,
            false,
            0,
            null,
            null,
            it,
            199680,
            0,
            64978,
        )
        // The subtitle is packed the same way as the title, at 15 instead of 24.
        val subtitleSize = TextUnits.of(15.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
        // The subtitle uses a fixed color value as its base color, resolved against Foreground2.
        val subtitleColor = appearance.resolve(
            UiColor.fromValue((4286414978L and 0xffffffffL) shl 32),
            ContrastModeColor.Foreground2,
            true
        )
        // Only the subtitle gets its own modifier, an 8 dp padding that sets it off from the
        // title.
        val subtitleModifier = PaddingModifiers.paddingWithDefaults(
            UiModifier.EMPTY as UiModifier,
            0.0f,
            Dimensions.dp(8.0f),
            0.0f,
            0.0f,
            13
        )
        TextComposables.text(
            subtitle,
            subtitleModifier,
            subtitleColor,
            subtitleSize,
            null,
            null,
            null,
            0L,
            null,
            TextAlignment.of(TextAlignment.standard()),
            0L,
            0,
            false,
            0,
            null,
            null,
            it,
            3120,
            0,
            65008,
        )
        // These calls close the two content groups, the node, and the two outer groups in the
        // reverse order of opening. A missing or misordered end would break the composer's group
        // structure.
        it.endReplaceableGroup()
        it.endReplaceableGroup()
        it.endNode()
        it.endReplaceableGroup()
        it.endReplaceableGroup()
    }
}
