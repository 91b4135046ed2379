/*
 * Enables or disables a manifest component at run time through PackageManager, and catches
 * exceptions raised while changing the setting.
 */
package o;

import android.content.ComponentName;
import android.content.Context;

public final class PackageManagerHelper {
    static {
        WorkLogger.makeTag("PackageManagerHelper");
    }

    public static void setComponentEnabled(Context context, Class<?> cls, boolean z) {
        try {
            // true maps to COMPONENT_ENABLED_STATE_ENABLED (1) and false to
            // COMPONENT_ENABLED_STATE_DISABLED (2); flag 1 is DONT_KILL_APP, so the app process
            // keeps running.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), z ? 1 : 2, 1);
            WorkLogger.get();
            cls.getName();
        } catch (Exception e) {
            WorkLogger.get();
            cls.getName();
            (new Throwable[1])[0] = e;
        }
    }
}
