/*
 * Observer subtype that restates onSubscribe and adds no members.
 */
package app;

public interface Subscriber<T> extends Observer<T> {
    @Override
    void onSubscribe(Subscription subscription);
}
