package o

import android.hardware.camera2.CameraDevice
import androidx.camera.core.impl.SessionConfig
import androidx.camera.camera2.internal.SynchronizedCaptureSession.Opener as SessionOpener
import androidx.camera.core.impl.CaptureConfig as CaptureRequestSpec
import com.google.common.util.concurrent.ListenableFuture as PendingResult
import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * Camera session control and the signup screen and presenter contracts share this one interface.
 */
interface SignupContract {
    fun release(abortInFlight: Boolean): PendingResult<Void>
    fun getSessionConfig(): SessionConfig
    fun issueRequests(requests: List<CaptureRequestSpec>)
    fun openSession(sessionConfig: SessionConfig, cameraDevice: CameraDevice, opener: SessionOpener): PendingResult<Void>
    fun cancelRequests()
    fun setSessionConfig(sessionConfig: SessionConfig)
    fun close()
    fun getRequests(): List<CaptureRequestSpec>

    /**
     * Takes an ArrayList, so callers cannot pass a read-only List.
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
     * onInput receives the raw email address as typed.
     */
    interface Lifecycle: ActivationViews.Presenter {
        fun onStart()
        fun onStop()
        fun onInput(emailAddress: String)
    }
}
