package o

import android.hardware.fingerprint.FingerprintManager
import androidx.fragment.app.Fragment

interface FingerprintContract {
    interface FingerprintView {
        fun getParentView(): Fragment
        /**
         * The view is handed the crypto object that goes with fingerprint authentication.
         */
        fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject)
        fun hide()
    }

    /** What the fingerprint prompt tells its presenter: a fingerprint was recognized. */
    interface Callback {
        fun onEnableFingerprint()
    }

    interface Listener {
        fun onCancel()
    }

    fun onProgress(progress: Float)
}
