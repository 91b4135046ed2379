/*
 * Defines an abstract event value that is read through getters and assembled through a fluent
 * Builder whose setters each return the builder before build() produces the record. It carries two
 * payload forms (a JSON string and raw bytes), three time values (wall time and uptime in
 * milliseconds, zone offset in seconds), a boxed Integer event code and network connection info.
 */
package app;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

public abstract class EventRecord {

    public abstract static class Builder {
        public abstract EventRecord build();

        public abstract Builder setZoneOffsetSeconds(long value);

        public abstract Builder setWallTimeMs(long value);

        public abstract Builder setUptimeMs(long value);

        public abstract Builder setJsonPayload(String json);

        public abstract Builder setPayload(byte[] payload);

        public abstract Builder setEventCode(Integer code);

        public abstract Builder setNetworkConnectionInfo(NetworkConnectionInfo networkConnectionInfo);
    }

    public abstract String getJsonPayload();

    public abstract byte[] getPayload();

    public abstract long getZoneOffsetSeconds();

    public abstract Integer getEventCode();

    public abstract long getWallTimeMs();

    public abstract long getUptimeMs();

    public abstract NetworkConnectionInfo getNetworkConnectionInfo();
}
