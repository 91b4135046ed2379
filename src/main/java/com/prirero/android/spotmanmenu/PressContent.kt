/*
 * Composable content callback that shows a PointerChangeContent for the given state, leaving most
 * options null, false or zero and taking its color from the fragment's SnackbarBackgroundColor for
 * that same state and composer.
 */
package com.prirero.android.spotmanmenu

import vendor.PointerChangeContent
import vendor.PointerChangeState
import vendor.UiComposer

internal class PressContent(
    private val fragment: SpotManMenuComposeFragment,
) : (PointerChangeState, UiComposer, Int) -> Unit {
    override fun invoke(
        destination: PointerChangeState,
        composer: UiComposer,
        changed: Int
    ) {
        PointerChangeContent.show(
            destination,
            null,
            false,
            null,
            fragment.SnackbarBackgroundColor(destination, composer, 72),
            0L,
            0L,
            0.0f,
            composer,
            8,
            238
        )
    }
}
