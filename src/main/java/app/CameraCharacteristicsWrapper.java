/*
 * Adapts a framework CameraCharacteristics object to the accessor's delegate interface, so every
 * key lookup goes straight to the wrapped object.
 */
package app;

import android.hardware.camera2.CameraCharacteristics;

class CameraCharacteristicsWrapper implements CameraCharacteristicsAccessor.Delegate {
    protected final CameraCharacteristics characteristics;

    CameraCharacteristicsWrapper(CameraCharacteristics cameraCharacteristics) {
        this.characteristics = cameraCharacteristics;
    }

    @Override
    public <T> T get(CameraCharacteristics.Key<T> key) {
        // Returns null when the device does not report this key.
        return this.characteristics.get(key);
    }
}
