/*
 * Tracks closeable futures so that each is closed when it fails, while a successful result leaves
 * it open; flush has nothing to do.
 */
package core;

final class CloseOnFailureStrategy extends CloseStrategy {
    CloseOnFailureStrategy() {
    }

    @Override
    final CloseableFuture futureOf(FutureHolder holder) {
        return holder.getFuture();
    }

    // Closes the tracked future's resource once it fails.
    @Override
    final void track(CloseableFuture future) {
        // The callback is attached to whatever future futureOf pulls from the holder, and it runs
        // on the default callback executor.
        FutureCallbacks.addCallback(futureOf(future), new ResultCallback() {
            @Override
            public final void onSuccess(Object result) {
            }

            @Override
            public final void onFailure(Throwable error) {
                future.close();
            }
        }, CallbackExecutors.defaultExecutor());
    }

    @Override
    final void flush() {
    }
}
