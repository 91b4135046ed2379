/*
 * Maps an input to a result while letting a declared throwable type escape.
 */
package core;

public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput input) throws TException;
}
