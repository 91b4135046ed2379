package app;

/**
 * Subscriber handed to a SubscriberSource.
 */
public interface Subscriber2<T> extends Subscriber<T> {
}
