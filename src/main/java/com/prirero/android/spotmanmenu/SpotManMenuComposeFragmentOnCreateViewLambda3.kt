/*
 * Builds the menu scaffold. It remembers a scaffold state, derives the background colour from the
 * theme JSON provided higher up, and passes the scaffold two composable lambdas:
 * SpotManMenuComposeFragmentOnCreateViewSnackbarHost and
 * SpotManMenuComposeFragmentOnCreateViewLambda4. The scaffold state is also handed to Lambda4 so
 * that content can act on it.
 */
package com.prirero.android.spotmanmenu

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import o.ColorValue
import o.ComposeRuntimeSupport
import o.CompositionTracing
import o.MenuScaffold
import o.ThemeLocals
import o.UiComposer

internal class SpotManMenuComposeFragmentOnCreateViewLambda3(
    private val fragment: SpotManMenuComposeFragment
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer0 = o1 as UiComposer
        val i0 = (o2 as Number).toInt()
        if ((i0 and 0xb) == 2 && composer0.isSkipping()) {
            composer0.skipToGroupEnd()
        } else {
            val parcelizer0 = CompositionTracing.tracer
            if (parcelizer0 != null && parcelizer0.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.spotmanmenu.SpotManMenuComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SpotManMenuComposeFragment.kt:137)", "")
            }
            // The state is remembered, so it survives recompositions and is the same object that
            // Lambda4 receives.
            val drawerState0 = MenuScaffold.rememberScaffoldState(composer0)
            // Reads the "content_view" colour from the theme node that Lambda1 provides. The cast
            // fails if that local holds anything other than a JsonNode.
            val result: Int = Themer.getColor("content_view", composer0.consume(ThemeLocals.getLocalTheme()) as JsonNode, ContrastModeColor.Background4)
            // The ARGB value goes into the upper 32 bits of the packed color
            val backgroundColor = ColorValue.create(result.toULong() shl 32)
            // A negative colour Int such as 0xFF112233 sign-extends in toULong. The shift by 32
            // then drops those high bits, which leaves 0xFF11223300000000.
            MenuScaffold.scaffold(null, drawerState0, null, null, ComposeRuntimeSupport.composableLambda(composer0, -1974618400, SpotManMenuComposeFragmentOnCreateViewSnackbarHost(fragment)), null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, backgroundColor, 0L, ComposeRuntimeSupport.composableLambda(composer0, 1443165627, SpotManMenuComposeFragmentOnCreateViewLambda4(fragment, drawerState0)), composer0, 24576, 12582912, 98285)
        }
        return Unit
    }
}
