package o;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves a set of providers into a set of their values on the first get, then drops the
 * providers and serves an unmodifiable view of the stored values.
 */
final class LazySet<T> implements ValueProvider {
    volatile Set<ValueProvider<T>> providers = Collections.newSetFromMap(new ConcurrentHashMap<>());
    volatile Set<T> contributions = null;

    static LazySet<?> of(Collection<ValueProvider<?>> providers) {
        return new LazySet<>((Set) providers);
    }

    private LazySet(Collection<ValueProvider<T>> providers) {
        this.providers.addAll(providers);
    }

    private Set<T> getSet() {
        // Double-checked locking: contributions is volatile, so the unlocked read sees a fully
        // built set and initialize runs once.
        if (contributions == null) {
            synchronized (this) {
                if (contributions == null) {
                    initialize();
                }
            }
        }
        return Collections.unmodifiableSet(contributions);
    }

    private void initialize() {
        synchronized (this) {
            Set<T> set = Collections.newSetFromMap(new ConcurrentHashMap<>());
            for (ValueProvider<T> provider : providers) {
                // Equal values collapse into one entry; a null value throws, as the backing
                // ConcurrentHashMap rejects null keys.
                set.add(provider.get());
            }
            contributions = set;
            providers = null;
        }
    }

    @Override
    public final Object get() {
        return getSet();
    }
}
