/*
 * Drops the first count items of a source observable and forwards the rest. Each subscription gets
 * its own SkipObserver with a fresh copy of the count, and that observer serves as the
 * downstream's disposable by delegating to upstream.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;

public final class SkipObservable<T>
  extends AbstractUpstreamObservable<T, T>
{
  private long count;
  
  public SkipObservable(ObservableSource<T> source, long count)
  {
    super(source);
    this.count = count;
  }
  
  @Override
  public final void subscribeActual(Observer<? super T> observer)
  {
    source.subscribe(new SkipObserver<>(observer, count));
  }
  
  static final class SkipObserver<T>
    implements Observer<T>, Disposable
  {
    private Disposable upstream;
    private Observer<? super T> downstream;
    private long remaining;
    
    SkipObserver(Observer<? super T> downstream, long remaining)
    {
      this.downstream = downstream;
      this.remaining = remaining;
    }
    
    @Override
    public final void dispose()
    {
      upstream.dispose();
    }
    
    @Override
    public final boolean isDisposed()
    {
      return upstream.isDisposed();
    }
    
    @Override
    public final void onComplete()
    {
      downstream.onComplete();
    }
    
    @Override
    public final void onError(Throwable throwable)
    {
      downstream.onError(throwable);
    }
    
    @Override
    public final void onNext(T item)
    {
      // drop items until the skip count is used up
      long left = remaining;
      // With a count of 2, items one and two are dropped and every later item is forwarded.
      if (left != 0L) {
        remaining = (left - 1L);
      } else {
        downstream.onNext(item);
      }
    }
    
    @Override
    public final void onSubscribe(Disposable disposable)
    {
      if (DisposableHelper.validate(upstream, disposable))
      {
        // Stored before downstream.onSubscribe so that a dispose call made from there reaches
        // upstream.
        upstream = disposable;
        downstream.onSubscribe(this);
      }
    }
  }
}
