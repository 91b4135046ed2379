package o;

/**
 * Holds one value of type T, given when it is made.
 */
public class ValueHolder<T> {
    protected final T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
