package o;

/**
 * Pools of reusable objects for the layout solver's cache.
 */
public final class LayerBlockPools {
    private LayerBlockPools() {
    }

    /**
     * A pool of instances of T.
     */
    public interface Pool<T> {
    }

    /**
     * A pool without a size bound.
     */
    public static final class SimplePool<T> implements Pool<T> {
    }
}
