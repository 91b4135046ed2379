/*
 * Adapts a capture session to an async transform. Given a list of surfaces, it opens the session
 * with the stored config and camera device and returns that call's future result.
 */
package o

import android.hardware.camera2.CameraDevice
import androidx.camera.camera2.internal.CaptureSession
import androidx.camera.core.impl.SessionConfig

public class OpenSessionFunction : AsyncTransform<List<Any?>, FutureResult> {

    public lateinit var session: CaptureSession
    public lateinit var config: SessionConfig
    public lateinit var device: CameraDevice

    public constructor(session: CaptureSession, config: SessionConfig, device: CameraDevice) {
        this.session = session
        this.config = config
        this.device = device
    }

    /**
     * Leaves all three properties unset, so transform throws UninitializedPropertyAccessException
     * until session, config and device are assigned.
     */
    public constructor()

    override fun transform(surfaces: List<Any?>): FutureResult {
        return session.openCaptureSession(surfaces, config, device)
    }
}
