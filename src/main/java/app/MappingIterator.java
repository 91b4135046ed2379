/*
 * Wraps an iterator and converts each element through transform as it is read; hasNext and remove
 * go straight to the wrapped iterator.
 */
package app;

import java.util.Iterator;

public abstract class MappingIterator<F, T> implements Iterator<T>
{
    private Iterator<? extends F> backingIterator;
    
    public MappingIterator(final Iterator<? extends F> iterator) {
        this.backingIterator = iterator;
    }
    
    public final boolean hasNext() {
        return this.backingIterator.hasNext();
    }
    
    public final T next() {
        return this.transform(this.backingIterator.next());
    }
    
    /**
     * Removes the source element last returned by the wrapped iterator.
     */
    public final void remove() {
        this.backingIterator.remove();
    }
    
    protected abstract T transform(final F from);
}
