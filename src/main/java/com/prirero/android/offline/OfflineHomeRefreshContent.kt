/*
 * Draws the inside of a refresh control inside a row layout: a translated refresh label, then a
 * refresh icon, both in the given color. The icon's rotation comes from an infinite transition
 * whose target angle depends on event.refreshing, 360 while a refresh runs and 0 otherwise. The
 * body is passed over when the flags report no change and the composer allows skipping.
 */
package com.prirero.android.offline

import com.prirero.sisii16.R
import common.ComposeSupport
import o.ComposeTraceHolder
import androidx.compose.runtime.Composer
import o.DimensionConverter
import common.Easings
import common.IconViews as IconRenderer
import common.InfiniteAnimations
import o.PaddingModifiers as ModifierBuilder
import androidx.compose.ui.Modifier
import o.TranslationProvider as OfflineHomeStrings
import common.RowLayout
import app.OfflineHomeState as SnackbarEvent
import o.TextComposables as TextRenderer
import kotlin.jvm.internal.Intrinsics

internal class OfflineHomeRefreshContent(
    private val strings: OfflineHomeStrings,
    private val color: Long,
    private val event: SnackbarEvent
) : (RowLayout.Scope, Composer, Int) -> Unit {
    override fun invoke(scope: RowLayout.Scope, composer: Composer, changed: Int) {
        // The body runs unless the masked flags equal 16 and the composer allows skipping; in that
        // case the group is skipped to its end.
        if ((changed and 0x51) != 16 || !composer.skipping()) {
            val tracer = ComposeTraceHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.offline.OfflineHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfflineHomeFragment.kt:225)",
                    ""
                )
            }

            // Only the third of the four padding values is nonzero, giving the label 8 dp of
            // padding on that side; the other styling arguments are left at zero or null.
            TextRenderer.text(
                strings.translate("offline.notification.refresh"),
                ModifierBuilder.padding(
                    Modifier.instance,
                    0.0f,
                    0.0f,
                    DimensionConverter.dp(8.0f),
                    0.0f,
                    11
                ),
                color,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer, 48, 0, 65528
            )

            // Remembered through the composer, so the same transition persists across
            // recompositions instead of restarting on each one.
            val state = InfiniteAnimations.rememberTransition(composer)

            // The icon turns endlessly while the flag is set
            val target = if (event.refreshing) 360f else 0f
            // A 1000 ms linear tween that repeats with no end; when event.refreshing is false the
            // target is 0.
            val animation = ComposeSupport.infiniteRepeatable(
                ComposeSupport.tween(1000, 0, Easings.linear(), 2),
                null,
                0L,
                6
            )
            // Its value feeds ComposeSupport.rotate below; when event.refreshing changes, only the
            // target changes, e.g. from 360 to 0.
            val animatable = InfiniteAnimations.animateFloat(state, target, animation, composer)

            // The icon has a null content description and is drawn in the same color as the label,
            // rotated by the current animated angle.
            IconRenderer.icon(
                ComposeSupport.painterResource(R.drawable.ic_offline_refresh, composer),
                null,
                ComposeSupport.rotate(Modifier.instance, animatable.value),
                color,
                composer,
                56,
                0
            )
        } else composer.skipToGroupEnd()
    }
}
