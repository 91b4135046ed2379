package com.prirero.sisii16;

/**
 * What the Android build generates as BuildConfig for the app's namespace (the Maven build generates none): the
 * product flavor this app is built as, sisii16, the namespace of its R class and manifest.
 */
public final class BuildConfig {
    public static final String FLAVOR = "sisii16";

    private BuildConfig() {
    }
}
