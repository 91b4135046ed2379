/*
 * Collects every item of a flowable source into one container and emits that container as a single
 * result. subscribeActual gets the starting container from the supplier, then subscribes a
 * CollectSubscriber. The subscriber requests all items, folds each one into the container with the
 * accumulator, and hands the container to the single observer when the source completes.
 * fuseToFlowable offers the same collection as a FlowableCollect instead.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.flowable.FlowableCollect;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.Callable;

public final class CollectSingle<T, U> extends SingleBase<U> implements FlowableFusion<U> {
    private PairConsumer<? super U, ? super T> accumulator;
    private FlowableSource<T> source;
    private Callable<? extends U> supplier;

    public CollectSingle(FlowableSource<T> source, Callable<? extends U> supplier, PairConsumer<? super U, ? super T> accumulator) {
        this.source = source;
        this.supplier = supplier;
        this.accumulator = accumulator;
    }

    static final class CollectSubscriber<T, U> implements FlowSubscriber<T>, DisposableHandle {
        private UpstreamSubscription upstream;
        private boolean done;
        private SingleConsumer<? super U> downstream;
        private PairConsumer<? super U, ? super T> accumulator;
        private U value;

        CollectSubscriber(SingleConsumer<? super U> downstream, U u, PairConsumer<? super U, ? super T> accumulator) {
            this.downstream = downstream;
            this.accumulator = accumulator;
            this.value = u;
        }

        @Override
        public final void onSubscribe(UpstreamSubscription s) {
            // validate refuses a repeated subscription, so only the first upstream is stored and
            // acknowledged downstream.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
                // Requests an unbounded amount because the result is emitted only once, at
                // completion, so items never need to be held back.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
            // Items that arrive after completion or an error are ignored.
            if (!this.done) {
                try {
                    // The accumulator changes the container in place, and the same reference is
                    // later passed to onSuccess.
                    this.accumulator.accept(this.value, t);
                } catch (Throwable e) {
                    FatalErrors.throwIfFatal(e);
                    // Cancels upstream first so no more items arrive; onError then marks the
                    // subscriber done and reports the failure.
                    this.upstream.cancel();
                    onError(e);
                }
            }
        }

        @Override
        public final void onError(Throwable t) {
            // A second terminal signal must not reach downstream, so it goes to the global error
            // hook instead.
            if (this.done) {
                PluginHooks.onError(t);
                return;
            }
            this.done = true;
            // Storing CANCELLED makes isDisposed report true once the subscriber has terminated.
            this.upstream = SubscriptionHelper.CANCELLED;
            this.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                this.upstream = SubscriptionHelper.CANCELLED;
                // An empty source still succeeds, with the container exactly as the supplier
                // created it.
                this.downstream.onSuccess(this.value);
            }
        }

        @Override
        public final void dispose() {
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream == SubscriptionHelper.CANCELLED;
        }
    }

    @Override
    public final FlowableSource<U> fuseToFlowable() {
        return PluginHooks.onAssembly(new FlowableCollect(this.source, this.supplier, this.accumulator));
    }

    @Override
    public final void subscribeActual(SingleConsumer<? super U> observer) {
        Object initialValue;
        try {
            // If the supplier throws or returns null, the observer fails and the source is never
            // subscribed.
            initialValue = ObjectChecks.requireNonNull(this.supplier.call(), "The initialSupplier returned a null value");
        } catch (Throwable e) {
            EmptyDisposable.error(e, observer);
            return;
        }
        // Each subscription gets its own subscriber and container, so repeated subscriptions share
        // no state.
        this.source.subscribe(new CollectSubscriber(observer, initialValue, this.accumulator));
    }
}
