/*
 * Second level of the menu content. It starts a launched effect tied to the fragment, then
 * composes the material theme around SpotManMenuComposeFragmentOnCreateViewLambda3.
 */
package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import o.ComposeEffects
import o.ComposeRuntimeSupport
import o.CompositionTracing
import o.MaterialThemes
import o.UiComposer

internal class SpotManMenuComposeFragmentOnCreateViewLambda2(
    private val fragment: SpotManMenuComposeFragment
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer1 = o1 as UiComposer
        val i = (o2 as Number).toInt()
        // Same skip rule as the outer lambda: flags equal to 2 under the 0xb mask let a skipping
        // composer jump to the group end.
        if ((i and 0xb) == 2 && composer1.isSkipping()) {
            composer1.skipToGroupEnd()
        } else {
            val parcelizer = CompositionTracing.tracer
            if (parcelizer != null && parcelizer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.spotmanmenu.SpotManMenuComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (SpotManMenuComposeFragment.kt:133)", "")
            }
            // The key is Unit, which never changes between recompositions, so a recomposition
            // alone does not restart the effect.
            ComposeEffects.launchedEffect(Unit, SpotManMenuComposeFragmentOnCreateViewEffect(fragment, null), composer1, 64)
            // The three leading nulls leave the theme arguments unset, so only the content lambda
            // is supplied.
            MaterialThemes.materialTheme(null, null, null, ComposeRuntimeSupport.composableLambda(composer1, -2144312519, SpotManMenuComposeFragmentOnCreateViewLambda3(fragment)), composer1, 3072, 7)
        }
        return Unit
    }
}
