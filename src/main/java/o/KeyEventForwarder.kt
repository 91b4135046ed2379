package o

import android.view.KeyEvent
import android.view.View

/**
 * Forwards the key codes of [KeyEvent]s to a [KeyHandler]
 */
class KeyEventForwarder(
    private val handler: KeyHandler
) : View.OnKeyListener {

    /**
     * Down and up events alike are forwarded, and the handler's result marks the event as
     * consumed.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean =
        handler.onKeyCode(keyCode)
}
