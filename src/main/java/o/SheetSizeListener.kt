/*
 * Modifier element interface notified with a packed size after remeasuring.
 */
package o

import androidx.compose.ui.Modifier

interface SheetSizeListener : Modifier.Element {
    fun onRemeasured(size: Long)
}
