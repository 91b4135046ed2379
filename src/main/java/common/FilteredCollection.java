/*
 * An Iterable that yields only the source elements the predicate accepts, in source order.
 */
package common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The elements of a source that the predicate keeps, in their order. */
public final class FilteredCollection<T> implements Iterable<T> {
    private final Iterable<T> source;
    private final BlockPredicate<? super T> predicate;

    public FilteredCollection(Iterable<T> source, BlockPredicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public Iterator<T> iterator() {
        // Each iterator call walks the whole source again into a fresh list, so the next iteration
        // sees source changes, and removing through the iterator leaves the source untouched.
        List<T> kept = new ArrayList<>();
        for (T element : source) {
            if (predicate.apply(element)) {
                kept.add(element);
            }
        }
        return kept.iterator();
    }
}
