/*
 * Exits the held controller's active mode, doing nothing when no controller is held.
 */
package o

class ExitModeRunnable(private val holder: ControllerHolder) : ThrowingRunnable {
    override fun run() {
        holder.controller?.exitActiveMode()
    }
}
