/*
 * Callbacks through which inner queued observers report values, errors and completion to a parent,
 * plus a request to drain.
 */
package o;

import io.reactivex.internal.observers.InnerQueuedObserver;

public interface InnerObserverCallbacks<T>
{
    void drain();
    
    void onComplete(InnerQueuedObserver<T> observer);
    
    void onError(InnerQueuedObserver<T> observer, Throwable error);
    
    void onNext(InnerQueuedObserver<T> observer, T value);
}
