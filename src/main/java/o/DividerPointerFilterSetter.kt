/*
 * Callback that copies a Boolean onto the held pointer filter and does nothing while pointerFilter
 * is null.
 */
package o

import androidx.compose.ui.input.pointer.PointerInteropFilter

class DividerPointerFilterSetter : (Boolean) -> Unit {
    var pointerFilter: PointerInteropFilter? =
        null

    override fun invoke(enabled: Boolean) {
        pointerFilter?.AudioAttributesCompatParcelizer =
            enabled
    }
}
