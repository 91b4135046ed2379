/*
 * Declares camera capture-session operations: open, release, close, session config, and issuing,
 * reading or cancelling requests. It also nests two interfaces for an email signup flow. Screen is
 * the view side, and Lifecycle is the presenter that reacts to start, stop and email input.
 */
package o

import android.hardware.camera2.CameraDevice
import androidx.camera.camera2.internal.SynchronizedCaptureSession.Opener
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.SessionConfig
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.google.common.util.concurrent.ListenableFuture

interface SignupContract {
    /**
     * The returned future reports when the release finishes; abortInFlight is passed by the caller
     * and not interpreted here.
     */
    fun release(abortInFlight: Boolean): ListenableFuture<Void>
    fun getSessionConfig(): SessionConfig
    fun issueRequests(requests: List<CaptureConfig>)
    fun openSession(sessionConfig: SessionConfig, cameraDevice: CameraDevice, opener: Opener): ListenableFuture<Void>
    fun cancelRequests()
    fun setSessionConfig(sessionConfig: SessionConfig)
    fun close()
    fun getRequests(): List<CaptureConfig>

    /**
     * Extends ActivationViews.View, so implementers must also provide that interface's members
     * alongside these display methods.
     */
    interface Screen: ActivationViews.View {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun getEmailInputValue(): String
        fun showNewAccount(email: String)
        fun showExistingAccount(email: String)
        fun showErrorOnEmailInputField(errorMessage: String)
        fun displayEmailInputHint(emailInputHint: String)
        fun showNoticesHtml(html: String)
    }

    /**
     * Extends ActivationViews.Presenter; onInput receives the raw email text for the presenter to
     * act on.
     */
    interface Lifecycle: ActivationViews.Presenter {
        fun onStart()
        fun onStop()
        fun onInput(emailAddress: String)
    }
}
