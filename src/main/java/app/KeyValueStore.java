/*
 * Contract for a string key-value store with per-entry time-to-live, lookup and removal.
 */
package app;

public interface KeyValueStore {
    void put(String key, String value, long ttl, TtlCategory ttlCategory);

    StoredEntry lookup(String key);

    void clear(String key);

    boolean isEmpty();

    boolean contains(String key);
}
