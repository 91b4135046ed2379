/*
 * Matches only preview and image-capture use cases, and only on devices whose brand and model
 * equal these strings, ignoring case.
 */
package o;

import android.os.Build;

public class SamsungJ400GQuirk implements Quirk {

    @Override
    public final boolean appliesTo(UseCase useCase) {
        return isSamsungJ400G() && (useCase == UseCase.PREVIEW || useCase == UseCase.IMAGE_CAPTURE);
    }

    public static boolean isSamsungJ400G() {
        return "Samsung".equalsIgnoreCase(android.os.Build.BRAND)
                && "SM-J400G".equalsIgnoreCase(android.os.Build.MODEL);
    }
}
