/*
 * Keeps typed handlers grouped under string keys, with an ordered key list deciding the order in
 * which groups are searched. register appends an entry to its key's group and creates the key on
 * first use. The two lookup methods walk the keys in that order and collect entries whose event
 * and result types match. Every public method locks the registry instance, so reordering,
 * registration and lookups never interleave.
 */
package o;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SubscriptionRegistry {
    private final List<String> keys = new ArrayList<String>();
    private final Map<String, List<Entry<?, ?>>> subscriptions = new HashMap<String, List<Entry<?, ?>>>();

    // Puts the given keys first, followed by the previously known keys that are not among them.
    public final void reorder(List<String> list) {
        synchronized (this) {
            // Keys in the argument need not be known yet; they are placed first even without a
            // group, and lookups skip keys that have none.
            ArrayList<String> arrayList = new ArrayList<String>(this.keys);
            this.keys.clear();
            for (String string : list) {
                this.keys.add(string);
            }
            for (String string : arrayList) {
                if (list.contains(string)) continue;
                this.keys.add(string);
            }
            return;
        }
    }

    public final <T, R> List<TypeHandler<T, R>> getHandlers(Class<T> clazz, Class<R> resultClass) {
        synchronized (this) {
            ArrayList arrayList = new ArrayList();
            for (String string : this.keys) {
                List<Entry<?, ?>> list = this.subscriptions.get(string);
                if (list == null) continue;
                for (Entry<?, ?> entry : list) {
                    // Duplicates are kept: a handler registered twice, or under two keys, appears
                    // twice in the result.
                    if (!entry.matches(clazz, resultClass)) continue;
                    arrayList.add(entry.handler);
                }
            }
            return arrayList;
        }
    }

    public final <T, R> List<Class<R>> getResultTypes(Class<T> clazz, Class<R> resultClass) {
        synchronized (this) {
            ArrayList arrayList = new ArrayList();
            for (String string : this.keys) {
                List<Entry<?, ?>> list = this.subscriptions.get(string);
                if (list == null) continue;
                for (Entry<?, ?> entry : list) {
                    // Unlike getHandlers, each result type is listed once, at the position of its
                    // first match.
                    if (!entry.matches(clazz, resultClass) || arrayList.contains(entry.resultType)) continue;
                    arrayList.add(entry.resultType);
                }
            }
            return arrayList;
        }
    }

    public final <T, R> void register(String string, TypeHandler<T, R> handler, Class<T> clazz, Class<R> resultClass) {
        synchronized (this) {
            this.getOrCreateSubscriptions(string).add(new Entry<T, R>(clazz, resultClass, handler));
            return;
        }
    }

    private List<Entry<?, ?>> getOrCreateSubscriptions(String string) {
        // Re-entering the lock that register already holds on this instance is allowed, since Java
        // monitors are reentrant.
        synchronized (this) {
            if (!this.keys.contains(string)) {
                this.keys.add(string);
            }
            List<Entry<?, ?>> list = this.subscriptions.get(string);
            if (list == null) {
                list = new ArrayList<Entry<?, ?>>();
                this.subscriptions.put(string, list);
            }
            return list;
        }
    }

    static final class Entry<T, R> {
        final TypeHandler<T, R> handler;
        final Class<R> resultType;
        private final Class<T> eventType;

        public Entry(Class<T> eventType, Class<R> resultType, TypeHandler<T, R> handler) {
            this.eventType = eventType;
            this.resultType = resultType;
            this.handler = handler;
        }

        public final boolean matches(Class<?> clazz, Class<?> resultClass) {
            // Matches when the queried class is the entry's event type or a subtype, and the
            // entry's result type is the requested class or a subtype. For example, an entry from
            // Object to String matches a query for Integer and CharSequence.
            return this.eventType.isAssignableFrom(clazz) && resultClass.isAssignableFrom(this.resultType);
        }
    }
}
