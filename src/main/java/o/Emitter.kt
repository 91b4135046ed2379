/*
 * Declares a single-value emitter that delivers a success, attempts an error, or reports disposal.
 */
package o

public interface Emitter<T> {
    public fun onSuccess(t: T)

    public fun tryOnError(error: Throwable): Boolean

    public fun isDisposed(): Boolean
}
