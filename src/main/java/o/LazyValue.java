/*
 * Runs the delegate on the first get, caches its result and drops the delegate, using
 * double-checked locking on volatile fields. A null result is cached too, because the sentinel,
 * not null, marks a value not yet computed.
 */
package o;

public final class LazyValue<T> implements ValueSupplier<T>{
    private static final Object UNINITIALIZED = new Object();

    private volatile ValueSupplier<T> delegate;
    private volatile Object value = UNINITIALIZED;

    @Override
    public final T get() {
        Object v = value;
        if (v == UNINITIALIZED) {
            synchronized (this) {
                v = value;
                if (v == UNINITIALIZED) {
                    v = value = delegate.get();
                    delegate = null;
                }
            }
        }
        return (T) v;
    }

    public LazyValue(ValueSupplier<T> delegate){
        this.delegate = delegate;
    }
}
