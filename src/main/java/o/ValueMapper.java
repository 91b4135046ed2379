package o;

/**
 * Maps one value to another.
 */
public interface ValueMapper<T, R> {
    R map(T input);
}
