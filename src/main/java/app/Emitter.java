/*
 * Contract for pushing items to a receiver, with disposal checks and completion.
 */
package app;

public interface Emitter<T> {
    boolean isDisposed();

    void onComplete();

    void onNext(T item);
}
