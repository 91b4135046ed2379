/*
 * Composable press content that shows a PressScopeContent for the scope, with PressContent, and so
 * the fragment's snackbar color, as its inner content, unless the composer can skip it.
 */
package com.prirero.android.spotmanmenu

import vendor.ComposableLambdaWrapper
import vendor.PressScope
import vendor.PressScopeContent
import vendor.UiComposer

internal class TapAndPressHandler(
    private val fragment: SpotManMenuComposeFragment,
) : (PressScope, UiComposer, Int) -> Unit {
    override fun invoke(
        scope: PressScope,
        composer: UiComposer,
        changed: Int
    ) {
        // When the caller left the scope's change state unknown, ask the composer: 4 means changed
        // and 2 means unchanged.
        var flags = changed
        if ((flags and 14) == 0) {
            flags = flags or (if (composer.hasChanged(scope)) 4 else 2)
        }
        // The scope did not change: keep the previous content.
        if ((flags and 91) == 18 && composer.isSkipping()) {
            composer.skipToEnd()
        } else {
            PressScopeContent.show(
                scope,
                null,
                ComposableLambdaWrapper.create(composer, -159612755, PressContent(fragment)),
                composer,
                (flags and 14) or 384,
                2
            )
        }
    }
}
