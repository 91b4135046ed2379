/*
 * Holds one mutable set of layer transform values and a capture time. capture refreshes it in
 * place from a LayerSnapshot, so one instance can be reused instead of building a new one for each
 * snapshot.
 */
package o

class LayerState {
    var rotation = 0f
    var translationX = 0f
    var translationY = 0f
    var alpha = 0f
    var scaleX = 1f
    var scaleY = 1f
    var shadowElevation = 0f
    var cameraDistance = 8f
    /**
     * Set once when the instance is created; each capture call overwrites it with the snapshot's
     * timestamp.
     */
    var timestamp: Long = TimeSourceKt.now()

    /**
     * Update this state from a snapshot without allocation.
     */
    fun capture(from: LayerSnapshot) {
        scaleX = from.scaleX
        scaleY = from.scaleY
        translationX = from.translationX
        translationY = from.translationY
        rotation = from.rotation
        alpha = from.alpha
        shadowElevation = from.shadowElevation
        cameraDistance = from.cameraDistance
        timestamp = from.timestamp
    }

    object Attrs {
        @JvmField
        val ids = intArrayOf(
            2130969948,
            2130969949
        )
    }
}
