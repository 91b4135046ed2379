/*
 * A Timing subclass that carries a nullable gesture id.
 */
package o

class GestureSessionState : Timing() {
    @JvmField var gestureId: String? = null

    fun setGestureId(gestureId: String?) {
        this.gestureId = gestureId
    }
}
