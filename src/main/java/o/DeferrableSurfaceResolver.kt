/*
 * Bridges a DeferrableSurface into a CallbackToFutureAdapter future by passing it the completer,
 * and also offers a helper that appends a layout modifier built from a measure lambda.
 */
package o

import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter

/** Hands the completer to [surface] so it can signal its termination. */
class DeferrableSurfaceResolver(
    @JvmField val surface: DeferrableSurface
) : CallbackToFutureAdapter.Resolver<Void> {

    /**
     * CallbackToFutureAdapter uses whatever the surface call returns only as a debug tag for the
     * future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? =
        surface.IconCompatParcelizer(completer)

    companion object {
        /** Appends a layout modifier running [measure] to [modifier]. */
        @JvmStatic
        fun layout(
            modifier: UiModifier,
            measure: (LayoutMeasureScope, LayoutMeasurable, LayoutConstraints) -> LayoutResult
        ): UiModifier {
            // When debug inspection is enabled, the lambda records measure as a named property;
            // otherwise the value from noInspectorInfo is used.
            val inspectorInfo: Function1<*, *> = if (DebugInspection.isDebugInspectorInfoEnabled()) {
                { info: InspectorSupport.Info ->
                    info.properties.elements.add(NamedValue("measure", measure))
                    Unit
                }
            } else {
                DebugInspection.noInspectorInfo()
            }
            return modifier.then(LayoutModifierImpl(measure, inspectorInfo))
        }
    }
}
