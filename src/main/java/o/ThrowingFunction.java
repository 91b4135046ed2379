/*
 * Function from T to R whose apply may throw any checked exception.
 */
package o;

public interface ThrowingFunction<T, R> {
    R apply(T t) throws Exception;
}
