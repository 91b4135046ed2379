/*
 * Keeps each MeasureCallback paired with an OrientationListener in both directions, and unregister
 * removes a pair from both maps.
 */
package o

class CallbackPairs {
    val forward = mutableMapOf<MeasureCallback, OrientationListener>()
    val backward = mutableMapOf<OrientationListener, MeasureCallback>()
    fun unregister(callback: MeasureCallback) {
        forward[callback]?.let {
            backward.remove(it)
        }
        forward.remove(callback)
    }

    class Marker
}
