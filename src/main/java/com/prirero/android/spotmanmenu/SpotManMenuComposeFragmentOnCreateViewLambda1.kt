/*
 * Outermost composable content for the menu fragment. It makes the registered service and the
 * given theme JSON available as composition locals, then composes
 * SpotManMenuComposeFragmentOnCreateViewLambda2 inside that scope. Everything nested below reads
 * the theme from ThemeLocals, so these values must be provided before the inner content runs.
 */
package com.prirero.android.spotmanmenu

import com.fasterxml.jackson.databind.JsonNode
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import o.ComposeRuntimeSupport
import o.CompositionTracing
import o.LocalProviders
import o.ProvidedLocalValue
import o.ServiceLocals
import o.ServiceRegistry
import o.ThemeLocals
import o.UiComposer

internal class SpotManMenuComposeFragmentOnCreateViewLambda1(
    private val themeNode: JsonNode,
    private val fragment: SpotManMenuComposeFragment
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer1 = o1 as UiComposer
        val i = (o2 as Number).toInt()
        // With i = 2, the test 2 and 0xb equals 2, so an unchanged call is skipped when the
        // composer allows skipping; any other flag pattern recomposes.
        if ((i and 0xb) == 2 && composer1.isSkipping()) {
            composer1.skipToGroupEnd()
        } else {
            val parcelizer = CompositionTracing.tracer
            // This branch runs only when a tracer is installed and a trace is in progress, and it
            // passes a label naming the source position.
            if (parcelizer != null && parcelizer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.spotmanmenu.SpotManMenuComposeFragment.onCreateView.<anonymous>.<anonymous> (SpotManMenuComposeFragment.kt:129)", "")
            }
            // The theme node passed to the constructor becomes the value of
            // ThemeLocals.getLocalTheme(), which Lambda3 later reads to pick the background
            // colour.
            val providedValues = arrayOf(ProvidedLocalValue(ServiceLocals.getLocalService(), ServiceRegistry.getService(), true), ProvidedLocalValue(ThemeLocals.getLocalTheme(), this.themeNode, true))
            // Only content wrapped here sees the two provided values; composing Lambda2 outside
            // this call would leave the locals unset.
            LocalProviders.provide(providedValues, ComposeRuntimeSupport.composableLambda(composer1, -1959549851, SpotManMenuComposeFragmentOnCreateViewLambda2(this.fragment)), composer1, 56)
        }
        return Unit
    }
}
