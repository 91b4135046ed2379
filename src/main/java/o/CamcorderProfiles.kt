/*
 * Interface pairing a camcorder profile lookup keyed by two integers with nested presenter and
 * view contracts for readiness and login screens.
 */
package o

import android.media.CamcorderProfile
import android.os.Bundle

interface CamcorderProfiles {
    fun hasProfile(milliseconds: Int, quality: Int): Boolean

    fun getProfile(milliseconds: Int, quality: Int): CamcorderProfile

    interface Ready : BaseContract.Presenter {
        fun onReady()
    }

    interface Login : BaseContract.View {
        fun showActivationEmailFragment(bundle: Bundle?)

        fun showActivationAccountLoginFragment()

        fun displayLoginManuallyText(string: String)
    }
}
