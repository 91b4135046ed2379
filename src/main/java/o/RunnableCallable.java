/*
 * Adapts a Runnable to a Callable: it runs the Runnable and returns null, and any exception
 * propagates to the caller.
 */
package o;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {
    private Runnable runnable;

    public RunnableCallable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        this.runnable.run();
        return null;
    }
}
