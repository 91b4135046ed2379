package o;

/** The key that an owner's records are stored under (o.CacheEntry). */
final class OwnerKeys {
    private OwnerKeys() {
    }

    static String keyOf(Object owner) {
        return owner == null ? "" : owner.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(owner));
    }
}
