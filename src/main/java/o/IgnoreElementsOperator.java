/*
 * Wraps an upstream stream so that subscribers see only its terminal signal: every element is
 * dropped, while errors and completion pass through. Each subscription creates a relay that hands
 * itself to the downstream as both subscription and fused queue. The queue stays empty, so a fused
 * consumer just waits for the terminal event.
 */
package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class IgnoreElementsOperator<T> extends StreamWithUpstream<T, T> {
    public IgnoreElementsOperator(ElementStream<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(StreamSubscriber<? super T> downstream) {
        source.subscribe(new IgnoreElementsOperator.IgnoreElementsSubscriber(downstream));
    }

    static final class IgnoreElementsSubscriber<T> implements SourceSubscriber<T>, FusedQueueSubscription<T> {
        private StreamSubscription subscription;
        private StreamSubscriber<? super T> downstream;

        IgnoreElementsSubscriber(StreamSubscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(StreamSubscription upstream) {
            // Proceeds only when no upstream is held yet; otherwise the helper rejects the new
            // one.
            if (SubscriptionHelper.validate(this.subscription, upstream)) {
                this.subscription = upstream;
                this.downstream.onSubscribe(this);
                // Elements are dropped anyway, so request everything at once.
                upstream.request(9223372036854775807L);
            }

        }

        /**
         * Dropping each element is the whole purpose of this operator.
         */
        @Override
        public final void onNext(T item) {
        }

        @Override
        public final void onError(Throwable error) {
            this.downstream.onError(error);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final boolean offer(T item) {
            throw new UnsupportedOperationException("Should not be called!");
        }

        @Override
        public final void cancel() {
            this.subscription.cancel();
        }

        // Only the asynchronous fusion mode is supported.
        @Override
        public final int requestFusion(int mode) {
            // With mode 3 (sync plus async) this returns 2; with mode 1 it returns 0, refusing
            // fusion.
            return mode & 2;
        }

        @Override
        public final T poll() {
            // The queue never holds items, so poll yields null and isEmpty reports true.
            return null;
        }

        @Override
        public final void clear() {
        }

        @Override
        public final boolean isEmpty() {
            return true;
        }

        /**
         * Downstream demand is ignored because nothing is emitted, and upstream already has
         * unbounded demand.
         */
        @Override
        public final void request(long count) {
        }
    }
}
