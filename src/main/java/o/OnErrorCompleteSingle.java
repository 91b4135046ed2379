/*
 * An operator that turns upstream errors accepted by a predicate into completion. subscribeActual
 * wraps each downstream observer in an ErrorObserver, which passes success and completion straight
 * through. When the predicate accepts an error, the wrapper signals completion instead of the
 * error. Dispose and isDisposed are forwarded to the upstream handle.
 */
package o;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

public final class OnErrorCompleteSingle<T> extends SourceOperator<T, T> {
    private Condition<? super Throwable> predicate;

    public OnErrorCompleteSingle(EventSource<T> source, Condition<? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(EventObserver<? super T> observer) {
        this.source.subscribe(new ErrorObserver<>(observer, this.predicate));
    }

    static final class ErrorObserver<T> implements EventObserver<T>, DisposableHandle {
        private EventObserver<? super T> downstream;
        private Condition<? super Throwable> predicate;
        private DisposableHandle upstream;

        ErrorObserver(EventObserver<? super T> observer, Condition<? super Throwable> predicate) {
            this.downstream = observer;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(DisposableHandle disposable) {
            // Only the first handle is accepted; downstream receives this wrapper, so its dispose
            // calls reach the upstream handle.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T value) {
            this.downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable error) {
            boolean complete;
            try {
                // If the predicate itself throws, that exception goes to ErrorHandler, and
                // downstream gets a CompositeException holding both the original error and the
                // predicate's failure.
                complete = this.predicate.test(error);
            } catch (Throwable predicateError) {
                ErrorHandler.handle(predicateError);
                this.downstream.onError(new CompositeException(new Throwable[]{error, predicateError}));
                return;
            }
            // An accepted error is swallowed, and downstream sees onComplete instead of onError.
            if (complete) {
                this.downstream.onComplete();
                return;
            }
            this.downstream.onError(error);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
