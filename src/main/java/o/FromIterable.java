/*
 * Turns an Iterable into an Observable, taking a fresh iterator for each subscription.
 * subscribeActual gets the iterator and checks hasNext first, so a failing or empty iterable ends
 * without creating an IteratorDisposable. Otherwise that disposable goes to onSubscribe; if the
 * observer requests synchronous fusion there, it pulls elements itself through poll. Without
 * fusion the loop alternates next, onNext and hasNext until the iterator ends, an error occurs or
 * the disposable is disposed.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Iterator;

/**
 * Emits the contents of an Iterable source.
 * <p>
 * Disposal is checked between emissions, so an endless iterator can be interrupted.
 *
 * @param <T> the value type in the iterable
 */
public final class FromIterable<T> extends Observable<T> {
    private Iterable<? extends T> iterable;

    public FromIterable(Iterable<? extends T> iterable) {
        this.iterable = iterable;
    }

    @Override
    public final void subscribeActual(EventObserver<? super T> s) {
        Iterator<? extends T> it;

        try {
            // A throwing iterator() is passed through FatalThrowables.throwIfFatal, then handed
            // with the observer to EmptyDisposable.write, and the subscription ends.
            it = iterable.iterator();
        } catch (Throwable e) {
            FatalThrowables.throwIfFatal(e);
            EmptyDisposable.write(e, s);

            return;
        }

        boolean b;

        try {
            b = it.hasNext();
        } catch (Throwable e) {
            FatalThrowables.throwIfFatal(e);
            EmptyDisposable.write(e, s);

            return;
        }

        // An empty iterable goes to the one-argument EmptyDisposable.write instead of starting the
        // loop.
        if (!b) {
            EmptyDisposable.write(s);
            return;
        }

        IteratorDisposable<T> isd = new IteratorDisposable<T>(s, it);
        s.onSubscribe(isd);

        // Fused means onSubscribe called requestFusion with bit 1 set, so the observer drains
        // through poll and this loop must not emit as well.
        if (isd.fused) {
            return;
        }

        while (!isd.isDisposed()) {
            T v;

            try {
                v = NullChecks.requireNonNull(isd.it.next(), "The iterator returned a null value");
            } catch (Throwable e) {
                FatalThrowables.throwIfFatal(e);
                isd.observer.onError(e);
                return;
            }

            isd.observer.onNext(v);

            // Checked straight after onNext, so a dispose() made during onNext prevents another
            // hasNext or next call.
            if (isd.isDisposed()) {
                return;
            }

            boolean hasNext;

            try {
                hasNext = isd.it.hasNext();
            } catch (Throwable e) {
                FatalThrowables.throwIfFatal(e);
                isd.observer.onError(e);
                return;
            }

            if (!hasNext) {
                // onComplete is skipped if disposal arrived while the final hasNext ran.
                if (!isd.isDisposed()) {
                    isd.observer.onComplete();
                }
                return;
            }
        }
    }

    static final class IteratorDisposable<T> extends QueueDisposableBase<T> {

        final EventObserver<? super T> observer;

        final Iterator<? extends T> it;

        /** Set once the iterator is exhausted or the queue is cleared. */
        private boolean done;

        /** Set by dispose(). */
        private volatile boolean disposed;

        /** Set after the first poll; later polls check hasNext() first. */
        private boolean fusionChecked;

        boolean fused;

        IteratorDisposable(EventObserver<? super T> actual,
                Iterator<? extends T> iterator) {
            this.observer = actual;
            this.it = iterator;
        }

        @Override
        public int requestFusion(int mode) {
            // Only synchronous fusion (mode bit 1) is supported.
            if ((mode & 1) != 0) {
                fused = true;
                return 1;
            }
            return 0;
        }

        /**
         * The first poll calls next without hasNext because subscribeActual already saw hasNext
         * return true; each later poll asks hasNext first and, when it is false, sets done so this
         * and every further poll returns null.
         */
        @Override
        public T poll() {
            if (done) {
                return null;
            }
            if (!fusionChecked) {
                fusionChecked = true;
            } else
            if (!it.hasNext()) {
                done = true;
                return null;
            }

            return NullChecks.requireNonNull(it.next(), "The iterator returned a null value");
        }

        @Override
        public boolean isEmpty() {
            return done;
        }

        @Override
        public void clear() {
            done = true;
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

}
