/*
 * Matches Pixel 3A and Pixel 3A XL models by comparing the US-locale upper-cased Build.MODEL
 * exactly. It then requires LENS_FACING to be 1, the platform's back-facing value.
 */
package app;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class Pixel3aBackCameraQuirk implements DeviceQuirk {
    private static final List<String> PIXEL_3A_MODELS = Arrays.asList(new String[]{"PIXEL 3A", "PIXEL 3A XL"});

    public static boolean shouldApply(CameraCharacteristicsWrapper characteristics) {
        return PIXEL_3A_MODELS.contains(Build.MODEL.toUpperCase(Locale.US)) && characteristics.get(CameraCharacteristics.LENS_FACING).intValue() == 1;
    }
}
