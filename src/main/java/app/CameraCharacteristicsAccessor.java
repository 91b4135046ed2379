package app;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Reads camera characteristics through a delegate.
 */
public final class CameraCharacteristicsAccessor {
    private CameraCharacteristicsAccessor() {
    }

    public interface Delegate {
        <T> T get(CameraCharacteristics.Key<T> key);
    }
}
