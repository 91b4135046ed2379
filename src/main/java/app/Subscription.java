/*
 * Handle used to cancel or to request a count of items.
 */
package app;

public interface Subscription {
    void cancel();

    void request(long count);
}
