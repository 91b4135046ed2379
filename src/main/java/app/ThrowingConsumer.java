/*
 * Single-argument callback whose accept may throw a checked exception.
 */
package app;

public interface ThrowingConsumer<T> {

    void accept(T t) throws Exception;

}
