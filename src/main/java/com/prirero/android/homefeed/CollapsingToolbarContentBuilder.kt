package com.prirero.android.homefeed

import kotlin.jvm.internal.Intrinsics
import o.BackHandlerCallback
import lib.ColorUtils
import lib.Composer
import lib.ComposerFlagsProvider
import lib.ExtensionsManager
import lib.ForEachGesture
import lib.ItemReceiver
import lib.ListFlow
import lib.ThreadNameHolder

/**
 * Builds the toolbar's close button: tapping it runs CollapsingToolbarClickHandler, and its icon
 * comes from the inner builder.
 */
internal class CollapsingToolbarContentBuilder(
    private val focusManager: BackHandlerCallback?,
    private val keyboardController: ThreadNameHolder,
    private val values: HomeFeedComposeFragment.BlocksListStateHolder,
    private val query: ListFlow<ColorUtils>
) : (ExtensionsManager, Composer, Int) -> Unit {
    override fun invoke(
        scope: ExtensionsManager,
        composer: Composer,
        changed: Int,
    ) {
        // trace hook, only active while composition tracing is on
        if (ComposerFlagsProvider.flags?.isTraceEnabled() == true) {
            Intrinsics.checkNotNullParameter(
                "com.prirero.android.homefeed.HomeFeedComposeFragment.CollapsingToolbar.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:355)",
                ""
            )
        }
        // Only the flow object is passed down; its value is read inside the inner builder, where
        // the tint is applied.
        ForEachGesture.show(
            CollapsingToolbarClickHandler(focusManager, keyboardController, values),
            null,
            false,
            null,
            ItemReceiver.wrap(
                composer,
                -258031468,
                CollapsingToolbarInnerBuilder(query),
            ),
            composer,
            24576,
            14
        )
    }
}
