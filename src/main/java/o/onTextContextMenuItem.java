/*
 * Tells whether the running device matches a listed manufacturer and model pair, so that this
 * quirk applies to it.
 */
package o;

import app.DeviceQuirk;
import android.os.Build;
import android.util.Pair;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

class DeviceModelQuirk implements DeviceQuirk {
    // Manufacturer/model pairs, lower-cased, that this quirk applies to.
    private static final Set<Pair<String, String>> KNOWN_DEVICES = new HashSet(Arrays.asList(new Pair[]{new Pair("sprd", "lemp")}));

    public static boolean isKnownDevice() {
        // Lower-cases with Locale.US so that the match does not depend on the device's language
        // settings.
        return KNOWN_DEVICES.contains(new Pair(Build.MANUFACTURER.toLowerCase(Locale.US), Build.MODEL.toLowerCase(Locale.US)));
    }
}
