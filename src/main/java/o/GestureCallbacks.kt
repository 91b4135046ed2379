/*
 * Pairs drag and tap-press callbacks, with an attribute array whose index 0 reads orientation.
 */
package o

class GestureCallbacks(
    val draggable: DraggableCallback,
    val tapPress: TapPressCallback
) {
    object Attributes {
        @JvmField
        val ORIENTATION_INDEX = 0

        @JvmField
        val ORIENTATION_ATTRS = intArrayOf(
            android.R.attr.orientation
        )
    }
}
