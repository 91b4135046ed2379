/*
 * Holds a ValueSupplier and hands it to receivers. While supplier is EMPTY, consume chains each
 * receiver onto receiver, starting from the UNSET placeholder. Once supplier differs, consume
 * passes it straight on. get delegates to supplier, so an unset holder yields null.
 */
package o;

final class SupplierHolder<T> implements ValueSupplier<T>, Consumable<T> {
    private static final Consumable.Receiver<Object> UNSET = new InitialReceiver();
    static final ValueSupplier<Object> EMPTY = () -> null;

    volatile ValueSupplier<T> supplier;
    Consumable.Receiver<T> receiver;

    private SupplierHolder(Consumable.Receiver<T> receiver, ValueSupplier<T> supplier) {
        this.receiver = receiver;
        this.supplier = supplier;
    }

    @SuppressWarnings("unchecked")
    static <T> SupplierHolder<T> unset() {
        return new SupplierHolder<>((Consumable.Receiver<T>) UNSET, (ValueSupplier<T>) EMPTY);
    }

    static <T> SupplierHolder<T> of(ValueSupplier<T> supplier) {
        return new SupplierHolder<>(null, supplier);
    }

    @Override
    public final T get() {
        return supplier.get();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final void consume(Consumable.Receiver<T> receiver) {
        ValueSupplier<T> supplier = this.supplier;
        // The volatile field is read without locking first and rechecked under the lock, because
        // it may change in between.
        if (supplier != EMPTY) {
            receiver.accept(supplier);
            return;
        }
        boolean set;
        synchronized (this) {
            supplier = this.supplier;
            set = supplier != EMPTY;
            if (!set) {
                // No supplier yet: chain the receiver so it is notified once one is set.
                final Consumable.Receiver<T> previous = this.receiver;
                // The previous chain runs before the new receiver, so receivers A then B are
                // called in that order.
                this.receiver = v -> {
                    previous.accept(v);
                    receiver.accept(v);
                };
            }
        }
        if (set) {
            receiver.accept(supplier);
        }
    }

    static void noop() {}
}
