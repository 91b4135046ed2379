package o;

import android.content.Context;

public final class InstallerPackageCache {
    private String installerPackage;

    InstallerPackageCache() {
    }

    /**
     * Returns the package name of the app that installed this app.  If this app was
     * not installed by a package (such as when side loading an APK) then null is returned.
     *
     * @param context application context.
     * @return the package name of the app that installed this app.
     */
    public final String getInstallerPackage(Context context) {
        // The lookup and the cache write share the instance lock, so concurrent callers query the
        // package manager only once.
        synchronized (this) {
            if (installerPackage == null) {
                String installerPackage = context.getPackageManager()
                        .getInstallerPackageName(context.getPackageName());
                // A null result is cached as an empty string so that it is not looked up again;
                // the return below turns it back into null.
                this.installerPackage = installerPackage == null ? "" : installerPackage;
            }
            return "".equals(installerPackage) ? null : installerPackage;
        }
    }
}
