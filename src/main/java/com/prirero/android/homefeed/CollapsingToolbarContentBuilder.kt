/*
 * Fills an animated-visibility scope with an icon button. The button's content wraps a
 * CollapsingToolbarInnerBuilder built from the color state. Its click runs a
 * CollapsingToolbarClickHandler made from the same keyboard controller, view model and state
 * holder that this builder receives. The scope and changed arguments are not read.
 */
package com.prirero.android.homefeed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Intrinsics
import o.ComposeLayoutCalls
import o.`MediaBrowserCompat$ItemReceiver` as ItemReceiver
import o.runComposable

internal class CollapsingToolbarContentBuilder(
    private val focusManager: SoftwareKeyboardController?,
    private val keyboardController: HomeFeedViewModel,
    private val values: HomeFeedComposeFragment.BlocksListStateHolder,
    private val query: State<Color>
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        // trace hook, only active while composition tracing is on
        if (isTraceInProgress()) {
            Intrinsics.checkNotNullParameter(
                "com.prirero.android.homefeed.HomeFeedComposeFragment.CollapsingToolbar.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:355)",
                ""
            )
        }
        // The inner builder is handed over together with the composer and a fixed key. The result
        // is cast to a composable lambda before it reaches IconButton, so it must be callable as
        // one.
        val content = ItemReceiver.RemoteActionCompatParcelizer(
            composer,
            -258031468,
            CollapsingToolbarInnerBuilder(query),
        )
        composer.runComposable(24576) {
            // A new click handler is made on every pass. It reads the holder's query state only
            // when the button is clicked, not while composing.
            IconButton(
                CollapsingToolbarClickHandler(focusManager, keyboardController, values),
                content = ComposeLayoutCalls.composableAs<@Composable () -> Unit>(content)
            )
        }
    }
}
