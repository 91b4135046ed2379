/*
 * Declares the core operations of a multimap, where each key maps to a collection of values, along
 * with map, entry and value views and per-pair lookup and removal.
 */
package o;

import com.google.errorprone.annotations.DoNotMock;

import java.util.Collection;
import java.util.Map;

import javax.annotation.CheckForNull;

@DoNotMock("Use ImmutableMultimap, HashMultimap, or another implementation")
public interface BaseMultimap<K, V> {
    Map<K, Collection<V>> asMap();

    void clear();

    boolean containsEntry(@CheckForNull Object obj, @CheckForNull Object obj2);

    Collection<Map.Entry<K, V>> entries();

    Collection<V> get(K k);

    int size();

    boolean put(K k, V v);

    boolean isEmpty();

    Collection<V> values();

    boolean remove(@CheckForNull Object obj, @CheckForNull Object obj2);
}
