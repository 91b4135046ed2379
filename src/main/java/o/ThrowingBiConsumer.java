/*
 * Two-argument callback that may throw a checked exception.
 */
package o;

public interface ThrowingBiConsumer<T1, T2> {
   void accept(T1 first, T2 second) throws Exception;
}
