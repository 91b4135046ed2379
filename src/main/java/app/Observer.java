/*
 * Receiver of a subscription, items, an error or a completion signal.
 */
package app;

public interface Observer<T> {
    void onComplete();

    void onError(Throwable error);

    void onNext(T item);

    void onSubscribe(Subscription subscription);
}
