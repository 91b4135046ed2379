package core;

import com.google.common.util.concurrent.Futures;
import java.util.concurrent.Executor;

/** Adds a callback to a future (Guava's Futures.addCallback). */
final class FutureCallbacks {
    private FutureCallbacks() {
    }

    static void addCallback(CloseableFuture future, ResultCallback callback, Executor executor) {
        Futures.addCallback(future, callback, executor);
    }
}
