/*
 * Exposes a camera's control, info, ordered set of internal cameras and replaceable extended
 * config, and checks whether given use cases can run together.
 */
package app;

import androidx.camera.core.CameraControl;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.CameraInternal;

import java.util.LinkedHashSet;

public interface CameraContext {
    CameraControl getCameraControl();

    CameraInformation getCameraInfo();

    LinkedHashSet<CameraInternal> getCameraInternals();

    ExtendedCameraConfig getExtendedConfig();

    boolean isUseCasesCombinationSupported(UseCase... useCases);

    void setExtendedConfig(ExtendedCameraConfig config);
}
