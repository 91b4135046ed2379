/*
 * Lazily creates and caches one value per key under the map's lock.
 */
package app;

import java.util.HashMap;
import java.util.Map;

public abstract class ValueCache<K, V> {
    private final Map cache = new HashMap();

    protected abstract V create(K key);

    public V get(K key) {
        synchronized (this.cache) {
            // containsKey lets a cached null count as present, so create isn't rerun.
            if (this.cache.containsKey(key)) {
                return (V) this.cache.get(key);
            }
            V value = create(key);
            this.cache.put(key, value);
            return value;
        }
    }
}
