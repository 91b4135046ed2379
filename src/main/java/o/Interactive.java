package o;

/**
 * Combines Receiver of R and Producer of T into one type, adding no methods.
 */
public abstract interface Interactive<T, R>
  extends Receiver<R>, Producer<T>
{}
