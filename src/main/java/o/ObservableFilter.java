/*
 * An operator that forwards items while the predicate accepts them and completes at the first
 * rejected item, so only a leading run of the stream gets through. Each subscription gets its own
 * FilterObserver between source and subscriber, passing requests and cancellation straight to
 * upstream. A throwing predicate cancels upstream and signals the error. The done flag blocks
 * every signal after a terminal event, with late errors sent to ErrorHooks.
 */
package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class ObservableFilter<T> extends UpstreamFlowable<T, T>
{
    private ItemPredicate<? super T> predicate;
    
    public ObservableFilter(final SourceFlowable<T> source, final ItemPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }
    
    @Override
    public final void subscribeActual(final ItemSubscriber<? super T> subscriber) {
        this.source.subscribe(new FilterObserver<T>(subscriber, this.predicate));
    }
    
    static final class FilterObserver<T> implements ChainedSubscriber<T>, ItemSubscription
    {
        private ItemSubscription upstream;
        private boolean done;
        private ItemSubscriber<? super T> downstream;
        private ItemPredicate<? super T> predicate;
        
        FilterObserver(final ItemSubscriber<? super T> downstream, final ItemPredicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }
        
        @Override
        public final void onSubscribe(final ItemSubscription upstream) {
            // SubscriptionHelper.validate accepts only the first upstream; a second one is
            // cancelled and reported by RxJava instead of replacing it.
            if (SubscriptionHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
            }
        }
        
        @Override
        public final void onNext(final T t) {
            if (this.done) {
                return;
            }
            boolean test;
            try {
                test = this.predicate.test(t);
            }
            catch (final Throwable t2) {
                ThrowableChecks.throwIfFatal(t2);
                // Upstream is cancelled before the error is signalled, so no further items arrive;
                // onError then sets done.
                this.upstream.cancel();
                this.onError(t2);
                return;
            }
            // The first rejected item ends the stream.
            if (!test) {
                // For the predicate x < 3 and items 1, 2, 5, 1, the subscriber gets 1 and 2 and
                // then completion; the trailing 1 is never requested or passed on.
                this.done = true;
                this.upstream.cancel();
                this.downstream.onComplete();
                return;
            }
            this.downstream.onNext(t);
        }
        
        @Override
        public final void onError(final Throwable t) {
            if (this.done) {
                ErrorHooks.onError(t);
                return;
            }
            this.done = true;
            this.downstream.onError(t);
        }
        
        @Override
        public final void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            this.downstream.onComplete();
        }
        
        @Override
        public final void request(final long n) {
            // Requests pass through unchanged: a rejected item ends the stream, so no dropped item
            // ever needs an extra request.
            this.upstream.request(n);
        }
        
        @Override
        public final void cancel() {
            this.upstream.cancel();
        }
    }
}
