/*
 * Adapts a source that only completes or fails to a stream subscriber, forwarding completion and
 * errors and turning downstream cancellation into disposal of the upstream handle.
 */
package app;

import io.reactivex.internal.disposables.DisposableHelper;

public final class CompletableSubscription<T> implements CompletionObserver, StreamSubscription {

    private DisposableHandle upstream;
    private StreamSubscriber<? super T> downstream;

    public CompletableSubscription(StreamSubscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void request(long n) {
        // No items are emitted, so requested amounts are ignored.
    }

    @Override
    public void onSubscribe(DisposableHandle upstream) {
        // Only a handle that DisposableHelper.validate accepts is stored and announced, so a
        // repeated onSubscribe is not passed downstream.
        if (DisposableHelper.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            // Passing this as the subscription routes the downstream cancel to upstream.dispose.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void cancel() {
        upstream.dispose();
    }
}
