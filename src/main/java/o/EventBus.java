/*
 * Declares subscribing a handler to events of a given class, optionally delivering them on a
 * supplied Executor.
 */
package o;

import java.util.concurrent.Executor;

public interface EventBus
{
    <T> void subscribe(final Class<T> p0, final EventHandler<? super T> p1);

    <T> void subscribe(final Class<T> p0, final Executor p1, final EventHandler<? super T> p2);
}
