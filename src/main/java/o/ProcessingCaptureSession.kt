/*
 * Wraps a capture session that must already be opened, keeping a fixed copy of its capture configs
 * alongside volatile closed and session-config fields. Its companion also runs a frame callback,
 * optionally through an element found in the coroutine context, and checks whether
 * LaunchTargetActivity resolves on the device.
 */
package o

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.camera.camera2.internal.CaptureSession
import androidx.camera.core.impl.SessionConfig
import java.util.ArrayList
import java.util.Collections
import kotlin.coroutines.coroutineContext

class ProcessingCaptureSession : getConsent {
    private lateinit var captureConfigs: List<setTextOff>
    private lateinit var captureSession: CaptureSession
    @JvmField
    @Volatile
    var isClosed: Boolean = false
    @JvmField
    @Volatile
    var sessionConfig: SessionConfig? = null

    constructor(captureSession: CaptureSession, captureConfigs: List<setTextOff>) {
        this.isClosed = false
        // Only an OPENED session is accepted; any other state throws before the session or configs
        // are stored.
        if (captureSession.read !== CaptureSession.State.OPENED)
            throw IllegalArgumentException("CaptureSession state must be OPENED. Current state:" + captureSession.read)
        this.captureSession = captureSession
        // The list is copied and then wrapped read-only, so later changes to the caller's list are
        // not seen here.
        this.captureConfigs = Collections.unmodifiableList(ArrayList(captureConfigs))
    }

    /**
     * This constructor leaves both lateinit fields unset, so reading captureSession or
     * captureConfigs throws UninitializedPropertyAccessException.
     */
    internal constructor()

    companion object {
        @JvmStatic
        suspend fun <R> withFrameTime(onFrame: (Long) -> R): R {
            val policy = coroutineContext[`SwipeableState$snapInternalToOffset$2`.write]
            // With no such element in the context, the callback goes straight to the frame call
            // built from the current context.
            if (policy == null) {
                return `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(coroutineContext)
                    .IconCompatParcelizer(onFrame)
            }
            // a policy in the context decides how the frame wait is run
            return policy.read {
                `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(coroutineContext)
                    .IconCompatParcelizer(onFrame)
            }
        }

        @Deprecated("")
        @JvmStatic
        fun isActivityAvailable(context: Context): Boolean {
            // Below API 16 this returns false without querying the package manager.
            if (Build.VERSION.SDK_INT < 16) {
                return false
            }
            val intent = Intent(context, LaunchTargetActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // An empty result means no installed activity matches the intent; both reporters run
            // before false is returned.
            if (context.packageManager.queryIntentActivities(intent, 0).size == 0) {
                ActivityCheckReporter.reportMissingActivity()
                ActivityCheckReporter.reportCheckFailed()
                return false
            }
            return true
        }
    }
}
