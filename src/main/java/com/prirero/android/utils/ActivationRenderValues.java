/*
 * Builds an ordered map of app, branding and device identifiers for activation rendering when it
 * is constructed. Each value is read from the static providers once, at that moment, and is not
 * refreshed later.
 */
package com.prirero.android.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

import common.AppInfo;
import common.BrandingInfo;
import common.DeviceInfo;
import o.SurfaceCloseTask;

public class ActivationRenderValues extends LinkedHashMap<String, Object> implements Serializable
{

    public ActivationRenderValues()
    {
        final String app_id = AppInfo.getAppId();
        final String branding_id = BrandingInfo.Holder.getBrandingId();
        final String device_model = DeviceInfo.getDeviceModel();
        final String os = DeviceInfo.getOs();
        final String os_version = DeviceInfo.getOsVersion();
        final String device_id = SurfaceCloseTask.deviceId();
        final String system_lang = DeviceInfo.getSystemLang();
        final String system_locale = DeviceInfo.getSystemLocale();
        // A fixed literal rather than a value read at runtime, so every instance reports exactly
        // this string.
        final String app_version = "2.20.0+1";

        // Insertion order sets iteration order, so the keys come out with app_version before
        // device_id, even though app_version was read last.
        put("app_id", app_id);
        put("branding_id", branding_id);
        put("device_model", device_model);
        put("os", os);
        put("os_version", os_version);
        put("app_version", app_version);
        put("device_id", device_id);
        put("system_lang", system_lang);
        put("system_locale", system_locale);
    }

}
