/*
 * Declares adding a subscription with a callback, and removing that subscription again.
 */
package o;

public interface EventRegistry<T>
{
    void subscribe(final Subscription<T> p0, final Callback p1);

    void unsubscribe(final Subscription<T> p0);
}
