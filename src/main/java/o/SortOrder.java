/*
 * Comparator base with factories. from returns an existing SortOrder as is or wraps a plain
 * comparator. naturalOrder hands out one shared instance cast to the requested type, and reverse
 * wraps this ordering so its comparisons are inverted.
 */
package o;

import com.google.common.collect.ComparatorOrdering;
import com.google.common.collect.NaturalOrdering;
import com.google.common.collect.ReverseOrdering;

import java.util.Comparator;

public abstract class SortOrder<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public abstract int compare(T t, T t2);

    public static <T> SortOrder<T> from(Comparator<T> comparator) {
        return comparator instanceof SortOrder ? (SortOrder) comparator : new ComparatorOrdering<>(comparator);
    }

    public static <C extends Comparable> SortOrder<C> naturalOrder() {
        return (SortOrder<C>) (SortOrder) NaturalOrdering.INSTANCE;
    }

    public <S extends T> SortOrder<S> reverse() {
        return new ReverseOrdering<>(this);
    }
}
