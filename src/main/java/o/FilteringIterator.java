/*
 * Wraps a source iterator and passes on only the elements the predicate accepts, searching one
 * matching element ahead. hasNext does the search and caches its outcome in nextFetched and
 * hasNextValue. next reuses that outcome, or starts a search first, then clears the flag so the
 * following hasNext searches again. Removal is always refused.
 */
package o;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Predicate;

/**
 * Walks the source and hands on only the elements the predicate accepts (also used for int
 * sources, boxed).
 */
public final class FilteringIterator<T> implements Iterator<T>
{
    /**
     * True once a lookahead search has finished and next and hasNextValue hold its outcome; only
     * next() clears it.
     */
    private boolean nextFetched;
    private final Iterator<? extends T> source;
    private final Predicate<? super T> predicate;
    private T next;
    private boolean hasNextValue;
    
    public FilteringIterator(final Iterator<? extends T> source, final Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }
    
    @Override
    public final boolean hasNext() {
        if (!this.nextFetched) {
            this.hasNextValue = false;
            // Rejected elements are consumed and dropped; if the source runs out, hasNextValue
            // stays false and later hasNext calls return false without touching the source.
            while (this.source.hasNext()) {
                this.next = this.source.next();
                if (this.predicate.test(this.next)) {
                    this.hasNextValue = true;
                    break;
                }
            }
            this.nextFetched = true;
        }
        return this.hasNextValue;
    }
    
    @Override
    public final T next() {
        if (!this.nextFetched) {
            this.hasNext();
        }
        if (!this.hasNextValue) {
            throw new NoSuchElementException();
        }
        // Clearing the flag before returning makes the next hasNext call pull fresh elements
        // instead of handing back the same one twice.
        this.nextFetched = false;
        return this.next;
    }
    
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
