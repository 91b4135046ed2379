/*
 * Decides whether a cache entry's stored value has gone stale and, if so, calls scheduleExpiry(0)
 * on the entry. It does nothing while the entry's policy is disabled or a load is pending. A
 * disposed entry is skipped, checked while holding the entry's lock.
 */
package o;

final class ExpiryTask implements Runnable {

    private final CacheEntry cacheEntry;

    @Override
    public final void run() {
        CacheEntry entry = this.cacheEntry;
        if (entry.policy.isEnabled() && entry.pendingLoad == null) {
            StaggeredGridLayoutManager.IconCompatParcelizer loaded = CacheEntry.store.load(entry.key(),
                    OwnerKeys.keyOf(entry.owner));
            // Defaults to expired, so a missing stored value also triggers scheduling.
            boolean expired = true;
            if (loaded != null) {
                String currentToken = entry.tokenSource.currentToken();

                // Stale when older than the time-to-live or issued for another token.
                expired = System.currentTimeMillis()
                        > loaded.write + StaggeredGridLayoutManager.IconCompatParcelizer.IconCompatParcelizer
                        || !currentToken.equals(loaded.RemoteActionCompatParcelizer);
            }
            if (expired) {
                synchronized (entry) {
                    if (entry.disposed) return;
                    entry.scheduleExpiry(0);
                }
            }
        }
    }

    ExpiryTask(CacheEntry cacheEntry) {
        this.cacheEntry = cacheEntry;
    }
}
