package app;

import o.DatadogUserInfoProvider;

/** Application-wide components as app.CoreFragmentView reaches them (the app's service locator holds them). */
public final class AppComponents {
    private AppComponents() {
    }

    public static SignalStrengthMonitor signalStrengthMonitor() {
        return DatadogUserInfoProvider.networkStateMonitor();
    }
}
