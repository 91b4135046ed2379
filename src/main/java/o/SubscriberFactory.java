/*
 * Factory that creates downstream consumers, either as a reactive-streams Subscriber or as an
 * RxJava Observer.
 */
package o;

import io.reactivex.Observer;
import org.reactivestreams.Subscriber;

public interface SubscriberFactory<Downstream, Upstream> {
   Subscriber<? super Upstream> create() throws Exception;

    Observer<? super Upstream> createSubscriber() throws Exception;
}
