/*
 * Reads the system animator duration scale, picking the settings table by API level and falling
 * back to 1.0 when no value is stored.
 */
package app;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

public class AnimatorDurationScale {
    public static float getAnimatorDurationScale(ContentResolver contentResolver) {
        if (Build.VERSION.SDK_INT >= 17) {
            return Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0f);
        }
        // Levels below 16 skip the lookup entirely and report the normal speed of 1.0.
        if (Build.VERSION.SDK_INT != 16) {
            return 1.0f;
        }
        return Settings.System.getFloat(contentResolver, "animator_duration_scale", 1.0f);
    }
}
