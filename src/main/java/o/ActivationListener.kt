/*
 * Defines a listener on a Session that is told when the session starts, is cancelled or finishes.
 * It also declares a Factory whose Default comes from DefaultListenerFactory, and an Empty
 * listener. Field and Entry only hold their constructor values.
 */
package o

interface ActivationListener : Session.Listener {
    override fun onCancel(printer: Session)

    override fun onStart(printer: Session)

    override fun onFinish()

    class Field(val scope: TrackedScope, val position: Int, var values: ValueSet<Any?>?)
    interface Factory {
        fun create(printer: Session): ActivationListener

        class Entry(val key: Int, val objectKey: Any?, val location: Int, val nodes: Int, private val index: Int)
        companion object {
            @JvmField
            val Default: Factory = DefaultListenerFactory()
        }
    }

    companion object {
        @JvmField
        val Empty: ActivationListener = object : ActivationListener {
            override fun onStart(printer: Session) {}

            override fun onFinish() {
            }
            override fun onCancel(printer: Session) {}
        }
    }
}
