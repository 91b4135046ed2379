package common;

/** Whether an element is kept (FilteredCollection). */
public interface BlockPredicate<T> {
    boolean apply(T element);
}
