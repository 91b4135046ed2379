package o;

/**
 * Represents a function that takes no arguments and produces a result,
 * which may throw an exception.
 */
public interface CheckedCallable<T1, T2, T3, T4, T5, T6, R> {

    /**
     * Calls the function.
     *
     * @return The result of the function.
     * @throws Exception thrown instead of returning an error.
     */
    R call() throws Exception;

}
