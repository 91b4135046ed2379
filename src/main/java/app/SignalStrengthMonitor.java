package app;

/** Watches the device's connection (o.NetworkStateMonitor is the app's); app.CoreFragmentView holds it. */
public interface SignalStrengthMonitor {
}
