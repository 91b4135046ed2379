/*
 * Declares a contract that computes a Long delay from a modifier and parameters, with nested
 * callback and marker interfaces.
 */
package o

import android.hardware.fingerprint.FingerprintManager
import androidx.fragment.app.FragmentManager

internal interface DelayPolicy {
    interface Callbacks {
        fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject)
        fun show(fragmentManager: FragmentManager)
    }

    interface Marker
    fun computeDelay(modifier: ComposedModifier, params: ListShown.Params): Long
}
