/*
 * Groups static helpers that each call one camera2 callback or device method on the object passed
 * in, so callers reach these calls through a single named entry point. None of them keeps state;
 * each passes its arguments through unchanged and returns nothing.
 */
package app;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

public final class CameraApiCompat {

    public static class CaptureBufferLostCallback {
        public static void onBufferLost(CameraCaptureSession.CaptureCallback captureCallback, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, Surface surface, long frameNumber) {
            // Calls the capture callback directly with the session, request, surface and frame
            // number whose buffer was lost.
            captureCallback.onCaptureBufferLost(cameraCaptureSession, captureRequest, surface, frameNumber);
        }
    }

    public static class QueueEmptyNotifier {
        public static void onQueueEmpty(CameraCaptureSession.StateCallback stateCallback, CameraCaptureSession cameraCaptureSession) {
            // Tells the state callback that the session has no capture requests left queued.
            stateCallback.onCaptureQueueEmpty(cameraCaptureSession);
        }
    }

    public static class PriorityChangeNotifier {
        public static void onPrioritiesChanged(CameraManager.AvailabilityCallback availabilityCallback) {
            availabilityCallback.onCameraAccessPrioritiesChanged();
        }
    }

    public static class StateSurfacePreparer {
        public static void onPrepared(CameraCaptureSession.StateCallback stateCallback, CameraCaptureSession cameraCaptureSession, Surface surface) {
            stateCallback.onSurfacePrepared(cameraCaptureSession, surface);
        }
    }

    public static class DeviceCloser {
        public static void close(CameraDevice cameraDevice) {
            // After close the device can no longer be used to create capture sessions.
            cameraDevice.close();
        }
    }
}
