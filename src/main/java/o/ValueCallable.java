/*
 * Narrows Callable.call so it declares no checked exception and callers need no try/catch.
 */
package o;

import java.util.concurrent.Callable;

public interface ValueCallable<T> extends Callable<T> {
    @Override
    T call();
}
