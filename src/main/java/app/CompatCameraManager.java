/*
 * Wraps the platform camera manager and turns camera failures into CameraAccessExceptionCompat.
 * Availability callbacks and camera opening go straight to the wrapped manager, and
 * characteristics come from the base class. Argument and security errors pass through unchanged
 * and access exceptions are converted. On API 28, a plain RuntimeException thrown from the
 * shutter-sound method is rethrown as a compat exception with code 10001, while any other runtime
 * error passes through.
 */
package app;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.concurrent.Executor;

class CompatCameraManager extends CameraManagerCompatBase
{
    CompatCameraManager(final Context context) {
        super(context, null);
    }
    
    static CompatCameraManager create(final Context context) {
        return new CompatCameraManager(context);
    }
    
    @Override
    public void registerAvailabilityCallback(final Executor executor, final CameraManager.AvailabilityCallback availabilityCallback) {
        this.cameraManager.registerAvailabilityCallback(executor, availabilityCallback);
    }
    
    @Override
    public void unregisterAvailabilityCallback(final CameraManager.AvailabilityCallback availabilityCallback) {
        this.cameraManager.unregisterAvailabilityCallback(availabilityCallback);
    }
    
    @Override
    public void openCamera(final String s, final Executor executor, final CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat {
        try {
            this.cameraManager.openCamera(s, executor, stateCallback);
        }
        catch (IllegalArgumentException ex) {
            // Both of these are RuntimeException subclasses, so catching them first keeps them
            // away from the API 28 check below.
            throw ex;
        }
        catch (SecurityException ex2) {
            throw ex2;
        }
        catch (CameraAccessException ex3) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(ex3);
        }
        catch (RuntimeException ex4) {
            if (this.isCameraServiceError(ex4)) {
                // rethrowAsCompat always throws, so the throw below runs only when the check does
                // not match.
                this.rethrowAsCompat(ex4);
            }
            throw ex4;
        }
    }
    
    @Override
    public CameraCharacteristics getCameraCharacteristics(final String s) throws CameraAccessExceptionCompat {
        try {
            return super.getCameraCharacteristics(s);
        }
        catch (RuntimeException ex) {
            if (this.isCameraServiceError(ex)) {
                this.rethrowAsCompat(ex);
            }
            throw ex;
        }
    }
    
    private void rethrowAsCompat(final Throwable t) throws CameraAccessExceptionCompat {
        throw new CameraAccessExceptionCompat(10001, t);
    }
    
    private boolean isCameraServiceError(final Throwable t) {
        return Build.VERSION.SDK_INT == 28 && isShutterSoundCrash(t);
    }
    
    private static boolean isShutterSoundCrash(final Throwable t) {
        // This is an exact class match, so subclasses of RuntimeException are never treated as the
        // crash.
        if (t.getClass().equals(RuntimeException.class)) {
            final StackTraceElement[] stackTrace = t.getStackTrace();
            // A missing or empty trace gives no match instead of an index error.
            if (stackTrace != null && stackTrace.length > 0) {
                // Only the innermost frame is checked: a trace whose top frame is
                // _enableShutterSound matches, but the same method one frame deeper does not.
                return "_enableShutterSound".equals(stackTrace[0].getMethodName());
            }
        }
        return false;
    }
}
