/*
 * Key that pairs a name with an optional timestamp, for use where keys are compared by value.
 * equals and hashCode both use the name and the timestamp, and two null timestamps count as equal.
 */
package o;

public final class TimedKey {
    public String name;
    public Long timestamp;

    public TimedKey(String name, boolean flag) {
        // The flag is ignored and the timestamp becomes 0.
        this(name, 0L);
    }

    public TimedKey(String name, long timestamp) {
        this.name = name;
        this.timestamp = Long.valueOf(timestamp);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimedKey)) {
            return false;
        }
        TimedKey timestampKey = (TimedKey) obj;
        // name must be non-null here and in hashCode, since both call methods on it.
        if (!this.name.equals(timestampKey.name)) {
            return false;
        }
        Long ownTimestamp = this.timestamp;
        Long otherTimestamp = timestampKey.timestamp;
        if (ownTimestamp != null) {
            return ownTimestamp.equals(otherTimestamp);
        }
        return otherTimestamp == null;
    }

    public final int hashCode() {
        int hashCode = this.name.hashCode();
        Long ownTimestamp = this.timestamp;
        return (hashCode * 31) + (ownTimestamp != null ? ownTimestamp.hashCode() : 0);
    }
}
