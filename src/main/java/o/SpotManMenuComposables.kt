/*
 * Exposes the menu item lambda wrapped in a holder created with a fixed key and false. The holder
 * is cast back to the four-argument function type so callers can pass it as item content.
 */
package o

import kotlin.Unit
import kotlin.jvm.functions.Function4

object SpotManMenuComposables {
    val itemContent: Function4<cachePreLayoutSpanMapping, `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int, Unit> =
        `LazySaveableStateHolder$Companion$saver$1`(683269486, false).also { it.RemoteActionCompatParcelizer(MenuLambda) }
            as Function4<cachePreLayoutSpanMapping, `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int, Unit>
}
