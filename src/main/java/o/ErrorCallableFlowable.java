/*
 * Flowable that emits no items: on every subscription it calls the stored Callable anew and sends
 * the resulting Throwable to the subscriber as an immediate error through EmptySubscription.error.
 */
package o;

import io.reactivex.internal.subscriptions.EmptySubscription;

import java.util.concurrent.Callable;

public final class ErrorCallableFlowable<T> extends BaseFlowable<T>
{

    public ErrorCallableFlowable(Callable<? extends Throwable> callable)
    {
        throwableSupplier = callable;
    }

    @Override
    public final void subscribeActual(StreamSubscriber<? super T> subscriber)
    {
        Throwable error;
        // A null result fails requireNonNull. That exception, or anything the callable throws,
        // becomes the error sent instead, after ExceptionUtils.throwIfFatal has seen it.
        try
        {
            error = NullChecks.requireNonNull(throwableSupplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        }
        catch(Throwable throwable)
        {
            error = throwable;
            ExceptionUtils.throwIfFatal(error);
        }
        EmptySubscription.error(error, subscriber);
    }

    private Callable<? extends Throwable> throwableSupplier;
}
