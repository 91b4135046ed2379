/*
 * Exposes one static check that reads the camera's supported hardware level and returns true only
 * for 2; a missing level gives false.
 */
package o;

import android.hardware.camera2.CameraCharacteristics;

public class HardwareLevelChecker implements CameraQuirk {
    // Hardware level 2 is the legacy level.
    public static boolean isLegacyHardware(CameraCharacteristicsSource characteristics) {
        Integer num = (Integer) characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return num != null && num.intValue() == 2;
    }
}
