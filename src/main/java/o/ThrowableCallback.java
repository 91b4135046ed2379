package o;

import io.reactivex.functions.Consumer;

/**
 * Receives a Throwable.
 */
public interface ThrowableCallback extends Consumer<Throwable> {
}
