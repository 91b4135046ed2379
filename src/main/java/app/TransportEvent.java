/*
 * Models an event with a transport name, flags, icon, duration, timestamp and a string-to-string
 * value map. Typed getters parse the stored strings, and the builder's put methods write numbers
 * back as decimal strings, so putInt followed by getInt returns the same number. toBuilder copies
 * every field into a new builder.
 */
package app;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class TransportEvent
{
    public final Map<String, String> getRawValues() {
        // Read-only view over the values: writes through it throw UnsupportedOperationException.
        return Collections.unmodifiableMap(this.getValues());
    }
    
    public final int getInt(final String key) {
        final String value = this.getValues().get(key);
        // A missing key gives 0, a stored "42" gives 42, and a non-numeric string such as "4.2"
        // throws NumberFormatException.
        return value == null ? 0 : Integer.valueOf(value);
    }
    
    public final long getLong(final String key) {
        final String value = this.getValues().get(key);
        // Same rules as getInt but with long range, so "3000000000" parses here, while getInt
        // would throw on it.
        return value == null ? 0L : Long.valueOf(value);
    }
    
    public final String getString(final String key) {
        final String value = this.getValues().get(key);
        // A missing key and a stored empty string both return an empty string.
        return value == null ? "" : value;
    }
    
    public final Builder toBuilder() {
        final TransportEventImpl.Builder builder = new TransportEventImpl.Builder();
        final String transportName = this.getTransportName();
        if (transportName != null) {
            builder.transportName = transportName;
            // Values go into a fresh HashMap, so edits through the builder leave this event's map
            // untouched.
            return builder.setFlags(this.getFlags()).setIcon(this.getIcon()).setDuration(this.getDuration()).setTimestamp(this.getTimestamp()).setValues(new HashMap<>(this.getValues()));
        }
        // A null transport name throws here rather than reaching the builder.
        throw new NullPointerException("Null transportName");
    }
    
    public abstract Integer getFlags();
    
    public abstract long getTimestamp();
    
    public abstract EventIcon getIcon();
    
    public abstract String getTransportName();
    
    public abstract long getDuration();
    
    protected abstract Map<String, String> getValues();
    
    public abstract static class Builder
    {
        protected abstract Map<String, String> mutableValues();
        
        public final Builder putInt(final String key, final int value) {
            this.mutableValues().put(key, String.valueOf(value));
            return this;
        }
        
        public final Builder putLong(final String key, final long value) {
            this.mutableValues().put(key, String.valueOf(value));
            return this;
        }
        
        public final Builder putString(final String key, final String value) {
            this.mutableValues().put(key, value);
            return this;
        }
        
        public abstract TransportEvent build();
        
        protected abstract Builder setValues(final Map<String, String> values);
        
        public abstract Builder setDuration(final long duration);
        
        public abstract Builder setFlags(final Integer flags);
        
        public abstract Builder setIcon(final EventIcon icon);
        
        public abstract Builder setTimestamp(final long timestamp);
        
        public abstract Builder setTransportName(final String transportName);
    }
}
