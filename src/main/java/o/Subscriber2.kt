/*
 * Extends the Reactive Streams Subscriber without adding any members.
 */
package o

import org.reactivestreams.Subscriber as StreamSubscriber

public interface Subscriber2<T> : StreamSubscriber<T>
