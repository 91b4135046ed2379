/*
 * Subscribes a Subscriber2 of T; implementations may throw checked exceptions.
 */
package app;

public interface SubscriberSource<T> {

    void subscribe(Subscriber2<T> subscriber) throws Exception;

}
