/*
 * Exposes a pair writer, a result mapper and a value supplier over shared type parameters.
 */
package o;

public interface LifecycleScope<T, A, R> {
    PairWriter<A, T> writer();

    ResultMapper<A, R> onDestroyed();

    ValueSupplier<A> onPrePaused();
}
