package o

/**
 * Adds no members to StreamSubscriber.
 */
public interface Subscriber2<T> : StreamSubscriber<T>
