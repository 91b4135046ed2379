/*
 * Quirk check that reports whether the device runs API level 21 exactly.
 */
package o;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

public class LollipopCheck implements Quirk {
    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT == 21;
    }
}
