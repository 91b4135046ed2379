package o;

import java.util.NoSuchElementException;

public final class FilteringIterator extends SingleGeneratedAdapterObserver.read {
    private final onActivityStarted predicate;
    private final SingleGeneratedAdapterObserver.read source;
    private int nextValue;
    private boolean hasNextValue;
    private boolean fetched;

    public FilteringIterator(SingleGeneratedAdapterObserver.read source, onActivityStarted predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final boolean hasNext() {
        if (!this.fetched) {
            this.hasNextValue = false;
            while(this.source.hasNext()) {
                int e = this.nextValue = this.source.read();
                if (this.predicate.test(e)) {
                    this.hasNextValue = true;
                    break;
                }
            }

            this.fetched = true;
        }

        return this.hasNextValue;
    }

    @Override
    public final int read() {
        if (!this.fetched) {
            this.hasNextValue = this.hasNext();
        }

        if (this.hasNextValue) {
            this.fetched = false;
            return this.nextValue;
        } else {
            throw new NoSuchElementException();
        }
    }
}
