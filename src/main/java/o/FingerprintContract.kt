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

    interface Listener {
        fun onCancel()
    }

    fun onProgress(progress: Float)
}
