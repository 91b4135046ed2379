package o;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One cached token of an owner. Its record lies in the shared store; o.ExpiryTask checks it and schedules its expiry,
 * which drops the record.
 */
final class CacheEntry {
    static final Store store = new Store();
    private static final ScheduledExecutorService expiries = Executors.newSingleThreadScheduledExecutor();

    final Policy policy;
    final TokenSource tokenSource;
    final Object owner;
    private final String key;
    volatile Object pendingLoad;
    boolean disposed;

    CacheEntry(String key, Object owner, Policy policy, TokenSource tokenSource) {
        this.key = key;
        this.owner = owner;
        this.policy = policy;
        this.tokenSource = tokenSource;
    }

    String key() {
        return key;
    }

    /** Drops the stored record after the delay, unless the entry has been disposed by then. */
    void scheduleExpiry(long delayMillis) {
        expiries.schedule(() -> {
            synchronized (this) {
                if (!disposed) store.remove(key, OwnerKeys.keyOf(owner));
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    /** Whether expiry checks run. */
    interface Policy {
        boolean isEnabled();
    }

    /** The token currently in use. */
    interface TokenSource {
        String currentToken();
    }

    /** The stored records, by key and owner key. */
    static final class Store {
        private final Map<String, StaggeredGridLayoutManager.IconCompatParcelizer> records = new ConcurrentHashMap<>();

        StaggeredGridLayoutManager.IconCompatParcelizer load(String key, String ownerKey) {
            return records.get(key + "/" + ownerKey);
        }

        void save(String key, String ownerKey, String token) {
            records.put(key + "/" + ownerKey, new StaggeredGridLayoutManager.IconCompatParcelizer(System.currentTimeMillis(), token));
        }

        void remove(String key, String ownerKey) {
            records.remove(key + "/" + ownerKey);
        }
    }
}
