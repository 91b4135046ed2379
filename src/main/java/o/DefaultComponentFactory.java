/*
 * create ignores both arguments and returns a new DefaultComponent on each call.
 */
package o;

public final class DefaultComponentFactory implements ComponentFactory {
    public final Object create(FeatureServer featureServer_dd_sdk_android_release, SdkContextProvider contextProvider_dd_sdk_android_release) {
        return new DefaultComponent();
    }
}
