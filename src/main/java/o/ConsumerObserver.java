/*
 * Sits between an upstream source and a downstream observer, running one hook on subscription and
 * another on disposal, and passes items and terminal signals through. The upstream field doubles
 * as state. Once it is set to DISPOSED, later errors go to the global error handler and later
 * completions are dropped.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class ConsumerObserver<T> implements StreamObserver<T>, DisposableHandle {
    private StreamObserver<? super T> downstream;
    private ThrowingRunnable onDispose;
    private ThrowingConsumer<? super DisposableHandle> onSubscribe;
    private DisposableHandle upstream;

    public ConsumerObserver(StreamObserver<? super T> observer, ThrowingConsumer<? super DisposableHandle> consumer, ThrowingRunnable action) {
        this.downstream = observer;
        this.onSubscribe = consumer;
        this.onDispose = action;
    }

    @Override // o.StreamObserver
    public final void onSubscribe(DisposableHandle disposable) {
        try {
            this.onSubscribe.accept(disposable);
        } catch (Throwable error) {
            // If the subscribe hook throws, the upstream is disposed and the downstream gets
            // onSubscribe followed by the error through EmptyDisposable, so it never receives this
            // observer.
            ErrorChecks.throwIfFatal(error);
            disposable.dispose();
            this.upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(error, this.downstream);
            return;
        }
        // validate refuses a second subscription when upstream is already set and disposes the new
        // one, so the downstream is subscribed at most once.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override // o.StreamObserver
    public final void onNext(T t) {
        this.downstream.onNext(t);
    }

    @Override // o.StreamObserver
    public final void onError(Throwable error) {
        if (this.upstream != DisposableHelper.DISPOSED) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(error);
            return;
        }
        ErrorPlugins.onError(error);
    }

    @Override // o.StreamObserver
    public final void onComplete() {
        if (this.upstream != DisposableHelper.DISPOSED) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onComplete();
        }
    }

    @Override // o.DisposableHandle
    public final void dispose() {
        DisposableHandle disposable = this.upstream;
        // The dispose hook runs at most once, because upstream is marked DISPOSED before the hook
        // runs. A non-fatal failure in the hook is reported globally, and the upstream is still
        // disposed afterwards.
        if (disposable != DisposableHelper.DISPOSED) {
            this.upstream = DisposableHelper.DISPOSED;
            try {
                this.onDispose.run();
            } catch (Throwable error) {
                ErrorChecks.throwIfFatal(error);
                ErrorPlugins.onError(error);
            }
            disposable.dispose();
        }
    }

    @Override // o.DisposableHandle
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }
}
