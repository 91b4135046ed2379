/*
 * A callback that accepts two values, of types T and U, together.
 */
package o;

public interface PairWriter<T, U> {
    void write(T t, U u);
}
