/*
 * Forwards measurement SDK events to an AnalyticsBridge sink. The listener registers itself with
 * the SDK when it is constructed. Each accepted event's name, timestamp and params are wrapped in
 * a new Bundle and delivered with code 3.
 */
package o;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class MeasurementEventListener implements AppMeasurementSdk.OnEventListener {
    private AnalyticsBridge.EventSink sink;

    public MeasurementEventListener(AppMeasurementSdk sdk, AnalyticsBridge.EventSink sink) {
        this.sink = sink;
        // The sink is assigned before registering, so any event delivered right after registration
        // finds it set.
        sdk.registerOnMeasurementEventListener(this);
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        // Events are dropped when their origin is null or "crash", or when EventNameFilter rejects
        // their name.
        if (origin != null && !origin.equals("crash") && EventNameFilter.isAllowed(name)) {
            Bundle eventBundle = new Bundle();
            eventBundle.putString("name", name);
            eventBundle.putLong("timestampInMillis", timestampInMillis);
            eventBundle.putBundle("params", params);
            this.sink.deliver(3, eventBundle);
        }
    }
}
