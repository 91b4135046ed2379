/*
 * Listens for measurement events from an AppMeasurementSdk and passes selected ones to a
 * MeasurementConnector.Listener as a bundle, registering itself with the SDK as it is constructed.
 */
package o;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;
import java.util.Set;

public final class MeasurementEventForwarder implements AppMeasurementSdk.OnEventListener
{
    private MeasurementConnector.Listener callback;
    private Set<String> eventNames;
    
    public MeasurementEventForwarder(final AppMeasurementSdk appMeasurementSdk, final MeasurementConnector.Listener callback) {
        this.callback = callback;
        appMeasurementSdk.registerOnMeasurementEventListener(this);
        this.eventNames = new HashSet<String>();
    }
    
    @Override
    public final void onEvent(final String origin, final String name, final Bundle params, final long timestampMillis) {
        // Only names in eventNames are forwarded; the origin, params and timestamp are not passed
        // on.
        if (!this.eventNames.contains(name)) {
            return;
        }
        final Bundle eventBundle = new Bundle();
        // The converted name goes under the key events and is delivered with message code 2.
        eventBundle.putString("events", EventNameConverter.convert(name));
        this.callback.onMessage(2, eventBundle);
    }
}
