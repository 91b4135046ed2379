/*
 * Callable returning R and allowed to throw any exception.
 */
package app;

public interface TypedCallable <T1, T2, T3, T4, R> {
    R call() throws Exception;
}
