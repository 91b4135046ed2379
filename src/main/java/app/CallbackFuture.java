/*
 * Extends Future so callers can also hand over a runnable and the executor to run it on.
 */
package app;

import com.google.errorprone.annotations.DoNotMock;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * The annotation steers tests toward real futures rather than mocks.
 */
@DoNotMock("Use the methods in Futures (like immediateFuture) or SettableFuture")
public interface CallbackFuture<V> extends Future<V> {
    void addListener(java.lang.Runnable runnable, Executor executor);
}
