package o;

/**
 * The stored records of the token cache (o.CacheEntry), under the names o.ExpiryTask gives them; not RecyclerView's
 * layout manager.
 */
final class StaggeredGridLayoutManager {
    private StaggeredGridLayoutManager() {
    }

    /** A stored token (RemoteActionCompatParcelizer) and when it was written (write, in ms). */
    static final class IconCompatParcelizer {
        /** How long a stored token stays valid, in ms. */
        static final long IconCompatParcelizer = 24L * 60 * 60 * 1000;

        final long write;
        final String RemoteActionCompatParcelizer;

        IconCompatParcelizer(long write, String token) {
            this.write = write;
            this.RemoteActionCompatParcelizer = token;
        }
    }
}
