package o

/**
 * Receives the key codes that KeyEventForwarder passes on; true marks the key event as consumed.
 */
interface KeyHandler {
    fun onKeyCode(keyCode: Int): Boolean
}
