/*
 * Wraps an upstream source so that each item, after it reaches the downstream observer, is also
 * passed to a stored consumer. subscribeActual picks one of two inner observers depending on
 * whether the downstream is conditional. Both inner observers forward the item first and then call
 * the consumer. When fusion is negotiated, the consumer runs in poll() on each non-null item taken
 * from the queue, so the downstream's own polling drives it.
 */
package o;

/**
 * Hands every item to the consumer right after it has been delivered downstream.
 */
public final class ObservableMap<T> extends UpstreamObservable<T, T> {
    private Consumer<? super T> mapper;

    public ObservableMap(SubscribableSource<T> upstream, Consumer<? super T> consumer) {
        super(upstream);
        this.mapper = consumer;
    }

    @Override 
    public final void subscribeActual(Observer<? super T> observer) {
        // A conditional downstream gets the conditional wrapper, so tryOnNext answers still travel
        // back upstream.
        if (observer instanceof ConditionalObserver) {
            source.subscribe(new MapConditionalSubscriber((ConditionalObserver) observer, this.mapper));
        } else {
            source.subscribe(new MapSubscriber(observer, this.mapper));
        }
    }

    static final class MapSubscriber<T> extends FuseableBasicObserver<T, T> {
        private Consumer<? super T> mapper;

        MapSubscriber(Observer<? super T> observer, Consumer<? super T> consumer) {
            super(observer);
            this.mapper = consumer;
        }

        @Override 
        public final void onNext(T t) {
            // Once done is set, late items are dropped without reaching either the downstream or
            // the consumer.
            if (!this.done) {
                this.downstream.onNext(t);
                // In fused mode the consumer runs from poll() instead.
                if (this.sourceMode == 0) {
                    try {
                        this.mapper.accept(t);
                    } catch (Throwable th) {
                        // The item has already been delivered by this point, so the downstream
                        // sees the value before fail reports the consumer's error.
                        fail(th);
                    }
                }
            }
        }

        @Override 
        public final int requestFusion(int i) {
            return transitiveBoundaryFusion(i);
        }

        @Override 
        public final T poll() throws Exception {
            T item = this.queue.poll();
            // A null from the queue means no item is ready yet, so the consumer is skipped and
            // null is passed back to the caller.
            if (!(item == null)) {
                this.mapper.accept(item);
            }
            return item;
        }
    }

    static final class MapConditionalSubscriber<T> extends FuseableConditionalObserver<T, T> {
        private Consumer<? super T> mapper;

        MapConditionalSubscriber(ConditionalObserver<? super T> conditionalObserver, Consumer<? super T> consumer) {
            super(conditionalObserver);
            this.mapper = consumer;
        }

        @Override 
        public final void onNext(T t) {
            downstream.onNext(t);
            // In fused mode the consumer runs from poll() instead.
            if (this.sourceMode == 0) {
                try {
                    this.mapper.accept(t);
                } catch (Throwable th) {
                    fail(th);
                }
            }
        }

        @Override 
        public final boolean tryOnNext(T t) {
            // The downstream's accept-or-reject answer is captured before the consumer runs and is
            // returned unchanged even when the consumer throws.
            boolean accepted = downstream.tryOnNext(t);
            try {
                this.mapper.accept(t);
            } catch (Throwable th) {
                fail(th);
            }
            return accepted;
        }

        @Override 
        public final int requestFusion(int i) {
            return transitiveBoundaryFusion(i);
        }

        @Override 
        public final T poll() throws Exception {
            T item = this.queue.poll();
            if (!(item == null)) {
                // An exception from the consumer here leaves poll and reaches the fusing caller
                // instead of going through fail.
                this.mapper.accept(item);
            }
            return item;
        }
    }
}
