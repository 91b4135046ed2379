package o;

public interface SubscriberFactory<Downstream, Upstream>
{
    /**
     * Creation may throw any exception, which the caller must handle.
     */
    StreamObserver<? super Upstream> createSubscriber() throws Exception;
}
