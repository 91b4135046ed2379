/*
 * Supplies a result of type R and may throw any checked exception.
 */
package common;

public interface ThrowingSupplier<T1, T2, T3, T4, T5, T6, T7, R> {
  R get() throws Exception;
}
