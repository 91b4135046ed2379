/*
 * Static pass-throughs to o.DeviceUtils giving model, platform name, Android version, language and
 * locale as strings; no instances can be made.
 */
package common;

import o.DeviceUtils;

/** The device as the activation's render values read it, from o.DeviceUtils. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceModel() {
        return DeviceUtils.getModel();
    }

    public static String getOs() {
        return DeviceUtils.getPlatformName();
    }

    public static String getOsVersion() {
        return DeviceUtils.getAndroidVersionName();
    }

    public static String getSystemLang() {
        return DeviceUtils.getLanguage();
    }

    /**
     * The locale is given in its toString form, such as en_US.
     */
    public static String getSystemLocale() {
        return DeviceUtils.getLocale().toString();
    }
}
