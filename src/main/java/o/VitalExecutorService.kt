/*
 * Extends RepeatMode with time() returning a Long, and nests two callback contracts: a success,
 * error or cancel listener and a fingerprint view.
 */
package o

interface VitalExecutorService : RepeatMode {
    fun time(): Long

    interface Listener {
        fun onSuccess()
        fun onError(errorToSend: String)
        fun onCancel()
    }

    interface FingerprintView {
        fun hideView()
        fun showError(error: String)
        fun disableFingerprintAuth()
        fun showFingerprintDialogOnResume(fingerprintMode: Boolean)
        fun showEventList()
    }
}
