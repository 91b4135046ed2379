package o;

import android.os.Bundle;

/**
 * Passes every event on to an {@link EventLogger}, tagged with "clx".
 */
public final class BundleForwarder implements BundleEventSink {
    final EventLogger views;

    public BundleForwarder(EventLogger views) {
        this.views = views;
    }

    @Override // o.BundleEventSink
    public final void send(String str, Bundle bundle) {
        // The "clx" tag is fixed here; the event name and bundle are passed on unchanged.
        this.views.logEvent("clx", str, bundle);
    }
}
