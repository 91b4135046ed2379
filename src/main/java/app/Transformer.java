/*
 * A single-method conversion from a T to a U.
 */
package app;

public interface Transformer<T, U> {
    U apply(T t);
}
