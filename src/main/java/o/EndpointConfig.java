package o;

import java.util.Map;

/**
 * An endpoint's configuration: its snapshot (URL, settings and extras) and a change of it (o.MeasurementCombiner
 * applies a change to a snapshot).
 */
public final class EndpointConfig {
    private EndpointConfig() {
    }

    /** The endpoint's configuration as it stands. */
    public static final class Snapshot {
        public final String url;
        public final Map<String, Object> settings;
        public final Map<String, Object> extras;

        public Snapshot(final String url, final Map<String, Object> settings, final Map<String, Object> extras) {
            this.url = url;
            this.settings = settings;
            this.extras = extras;
        }
    }

    /** A change of the configuration; a null URL leaves the snapshot's. */
    public static final class Change {
        public final String url;

        public Change(final String url) {
            this.url = url;
        }
    }
}
