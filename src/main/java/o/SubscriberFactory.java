package o;

public interface SubscriberFactory<Downstream, Upstream> {
   /**
    * Builds a new subscriber for upstream items; creation itself may throw.
    */
   StreamSubscriber<? super Upstream> create() throws Exception;
}
