package common;

import o.DatadogUserInfoProvider;

/** The app as the activation's render values read it: its id is its package name. */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getAppId() {
        return DatadogUserInfoProvider.INSTANCE.getApplication().getPackageName();
    }
}
