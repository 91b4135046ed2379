package common;

public final class ScopedProvider<T> implements ValueProvider<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile Object value = UNINITIALIZED;
    private volatile ValueProvider<T> factory;

    public ScopedProvider(ValueProvider<T> factory) {
        this.factory = factory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        Object current = this.value;
        Object uninitialized = UNINITIALIZED;
        if (current == uninitialized) {
            synchronized (this) {
                current = this.value;
                if (current == uninitialized) {
                    Object instance = this.factory.get();
                    current = this.value;
                    // A recursive call may already have stored a different instance.
                    if ((current != uninitialized && !(current instanceof ProviderSentinel)) && current != instance) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + instance + ". This is likely due to a circular dependency.");
                    }
                    this.value = instance;
                    this.factory = null;
                    current = instance;
                }
            }
        }
        return (T) current;
    }
}
