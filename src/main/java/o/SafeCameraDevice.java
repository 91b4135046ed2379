/*
 * Camera device wrapper that picks an implementation by API level when created and passes session
 * configuration to it. ExecutorStateCallback forwards CameraDevice state callbacks to an executor,
 * so the wrapped callback runs there and not on the thread that receives the camera events.
 * Instances are created only through the static create method, so callers never choose an
 * implementation themselves.
 */
package o;

import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.concurrent.Executor;

public final class SafeCameraDevice {
    private final CameraSessionCallback impl;

    interface CameraSessionCallback {
        void configure(SessionConfig sessionConfig) throws CameraAccessExceptionCompat;
    }

    public static SafeCameraDevice create(CameraDevice cameraDevice, Handler handler) {
        return new SafeCameraDevice(cameraDevice, handler);
    }

    private SafeCameraDevice(CameraDevice cameraDevice, Handler handler) {
        // Levels are checked from newest down: for example, API 26 fails the 28 check, passes 24
        // and gets CameraDeviceImpl24. API 22 falls through to CameraDeviceImplBase.
        if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new CameraDeviceImpl28(cameraDevice);
        } else if (Build.VERSION.SDK_INT >= 24) {
            this.impl = CameraDeviceImpl24.create(cameraDevice, handler);
        } else if (Build.VERSION.SDK_INT >= 23) {
            this.impl = CameraDeviceImpl23.create(cameraDevice, handler);
        } else {
            this.impl = CameraDeviceImplBase.create(cameraDevice, handler);
        }
    }

    /**
     * Any CameraAccessExceptionCompat thrown by the chosen implementation reaches the caller
     * unchanged.
     */
    public final void configure(SessionConfig sessionConfig) throws CameraAccessExceptionCompat {
        this.impl.configure(sessionConfig);
    }

    /**
     * Each callback posts one task to the executor, so the wrapped callbacks run in the order that
     * executor runs tasks.
     */
    static final class ExecutorStateCallback extends CameraDevice.StateCallback {
        final CameraDevice.StateCallback callback;
        private final Executor executor;

        ExecutorStateCallback(Executor executor, CameraDevice.StateCallback stateCallback) {
            this.executor = executor;
            this.callback = stateCallback;
        }

        public final void onOpened(CameraDevice cameraDevice) {
            this.executor.execute(() -> this.callback.onOpened(cameraDevice));
        }

        public final void onDisconnected(CameraDevice cameraDevice) {
            this.executor.execute(() -> this.callback.onDisconnected(cameraDevice));
        }

        public final void onError(CameraDevice cameraDevice, int i) {
            this.executor.execute(() -> this.callback.onError(cameraDevice, i));
        }

        public final void onClosed(CameraDevice cameraDevice) {
            this.executor.execute(() -> this.callback.onClosed(cameraDevice));
        }
    }
}
