package o;

public final class BlockingValueObserver<T>
  extends BlockingObserver<T>
{
  @Override
  public final void onError(Throwable throwable)
  {
    // An error arriving after the first value is dropped so the value wins, but waiters are still
    // released.
    if (value == null) {
      error = throwable;
    }
    countDown();
  }
  
  @Override
  public final void onNext(T item)
  {
    // only the first value is kept; the subscription is dropped afterwards
    if (value == null)
    {
      value = item;
      subscription.dispose();
      countDown();
    }
  }
}
