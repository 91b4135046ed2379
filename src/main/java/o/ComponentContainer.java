/*
 * Chooses and holds the runtime used to create and open camera capture sessions. The Builder
 * evaluates the camera and device quirk sets once, in its constructor. build then creates either a
 * WorkaroundSessionRuntime, which receives those quirks, or a BaseSessionRuntime, which does not.
 * Both share the same repository, executors and handler.
 */
package o;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.compose.foundation.lazy.layout.DefaultLazyKey;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ComponentContainer {
    /**
     * Set once by build; callers reach session configuration, opening, surface lookup and the
     * executor through this interface.
     */
    public final SessionRuntime sessionRuntime;

    ComponentContainer(SessionRuntime sessionRuntime) {
        this.sessionRuntime = sessionRuntime;
    }

    public static final class Builder {
        private final QuirkSource.Quirks cameraQuirks;
        private final ScheduledExecutorService scheduledExecutorService;
        private final Handler handler;
        private final QuirkSource.Quirks deviceQuirks;
        private final SessionRepository sessionRepository;
        private final Executor executor;
        /**
         * Fixed at construction, so every build from the same Builder picks the same runtime class
         * even if called repeatedly.
         */
        private final boolean useWorkarounds;

        public Builder(Executor executor, ScheduledExecutorService scheduledExecutorService, Handler handler, SessionRepository sessionRepository, QuirkSource.Quirks cameraQuirks, QuirkSource.Quirks deviceQuirks) {
            this.executor = executor;
            this.scheduledExecutorService = scheduledExecutorService;
            this.handler = handler;
            this.sessionRepository = sessionRepository;
            this.cameraQuirks = cameraQuirks;
            this.deviceQuirks = deviceQuirks;
            DefaultLazyKey.write file = new DefaultLazyKey.write(cameraQuirks, deviceQuirks);
            boolean anyQuirk = file.IconCompatParcelizer || file.AudioAttributesCompatParcelizer || file.read;
            // The workaround runtime is needed as soon as any of the quirk checks applies.
            this.useWorkarounds = anyQuirk || new SurfaceQuirkCheck(cameraQuirks).enabled || new SessionQuirkCheck(deviceQuirks).workaround != null;
        }

        /**
         * Each call creates a new runtime and a new container; nothing is cached between calls.
         */
        public final ComponentContainer build() {
            BaseSessionRuntime runtime;
            if (this.useWorkarounds) {
                runtime = new WorkaroundSessionRuntime(this.cameraQuirks, this.deviceQuirks, this.sessionRepository, this.executor, this.scheduledExecutorService, this.handler);
            } else {
                runtime = new BaseSessionRuntime(this.sessionRepository, this.executor, this.scheduledExecutorService, this.handler);
            }
            return new ComponentContainer(runtime);
        }
    }

    /**
     * Implemented by the runtime chosen in build; opening a session and resolving surfaces return
     * AsyncResult values rather than blocking.
     */
    public interface SessionRuntime {
        SessionConfig createSessionConfig(int sessionType, List<OutputConfig> list, SynchronizedSession.StateCallback stateCallback);

        AsyncResult<Void> openCaptureSession(CameraDevice cameraDevice, SessionConfig sessionConfig, List<DeferrableSurface> list);

        AsyncResult<List<Surface>> getSurfaces(List<DeferrableSurface> list, long timeout);

        Executor getExecutor();

        boolean isReusable();
    }
}
