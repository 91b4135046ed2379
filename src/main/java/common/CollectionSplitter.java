package common;

import java.util.ArrayList;
import java.util.List;

/**
 * A collection taken apart into its settings and its source of elements, to be built again over another source (a
 * FilteredCollection of it) and read as a list.
 */
public final class CollectionSplitter<T> {
    public final Object config;
    public final Iterable<T> source;

    public CollectionSplitter(Object config, Iterable<T> source) {
        this.config = config;
        this.source = source;
    }

    public static <T> CollectionSplitter<T> split(Iterable<T> source) {
        return new CollectionSplitter<>(null, source);
    }

    public List<T> toList() {
        List<T> list = new ArrayList<>();
        for (T element : source) {
            list.add(element);
        }
        return list;
    }
}
