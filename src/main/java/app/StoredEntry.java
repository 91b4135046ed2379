package app;

/**
 * An entry that a KeyValueStore looks up.
 */
public final class StoredEntry {
    public final String value;
    public final long expiresAt;

    public StoredEntry(String value, long expiresAt) {
        this.value = value;
        this.expiresAt = expiresAt;
    }
}
