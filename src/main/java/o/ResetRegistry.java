/*
 * Keeps ResourceReset handlers by class, guarded by the instance lock. get returns the first
 * entry, in registration order, whose type is the requested class or a supertype of it, and null
 * if none match. If Object is registered first, for example, it matches every lookup.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class ResetRegistry {

    private final List<Entry<?>> entries = new ArrayList<>();

    public <Z> void register(Class<Z> type, ResourceReset<Z> reset) {
        synchronized (this) {
            entries.add(new Entry<>(type, reset));
        }
    }

    @SuppressWarnings("unchecked")
    public <Z> ResourceReset<Z> get(Class<Z> type) {
        synchronized (this) {
            for (Entry<?> entry : this.entries) {
                if (entry.type.isAssignableFrom(type)) {
                    return (ResourceReset<Z>) entry.reset;
                }
            }
            return null;
        }
    }

    static final class Entry<T> {

        final Class<T> type;
        final ResourceReset<T> reset;

        Entry(Class<T> type, ResourceReset<T> reset) {
            this.type = type;
            this.reset = reset;
        }
    }
}
