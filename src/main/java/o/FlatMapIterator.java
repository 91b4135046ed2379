/*
 * Flattens an outer iterator by mapping each element to an ElementStream and yielding that
 * stream's elements in turn, as a lookahead iterator. computeNext keeps the current inner iterator
 * and its stream between calls. An exhausted stream is closed before the next outer element is
 * mapped, and the last stream is closed once the outer iterator runs out.
 */
package o;

import java.util.Iterator;

public final class FlatMapIterator<T, R> extends LookaheadIterator<R> {
    private ElementStream<? extends R> currentInner;
    private Iterator<? extends R> innerIterator;
    private final Mapper<? super T, ? extends ElementStream<? extends R>> mapper;
    private final Iterator<? extends T> outerIterator;

    public FlatMapIterator(Iterator<? extends T> outerIterator, Mapper<? super T, ? extends ElementStream<? extends R>> mapper) {
        this.outerIterator = outerIterator;
        this.mapper = mapper;
    }

    @Override
    public final void computeNext() {
        Iterator<? extends R> it = this.innerIterator;
        // Fast path: keep draining the current inner iterator without advancing the outer one.
        if (it != null && it.hasNext()) {
            nextElement = this.innerIterator.next();
            hasNextElement = true;
            return;
        }
        while (this.outerIterator.hasNext()) {
            Iterator<? extends R> it2 = this.innerIterator;
            if (it2 == null || !it2.hasNext()) {
                // Close the exhausted inner stream before mapping the next outer element
                ElementStream<? extends R> inner = this.currentInner;
                if (inner != null) {
                    inner.close();
                    this.currentInner = null;
                }
                ElementStream apply = this.mapper.apply(this.outerIterator.next());
                // A null mapping leaves the old, exhausted iterator in place, so that outer
                // element yields nothing and the loop moves on.
                if (apply != null) {
                    this.innerIterator = apply.iterator;
                    this.currentInner = apply;
                }
            }
            Iterator<? extends R> it3 = this.innerIterator;
            if (it3 != null && it3.hasNext()) {
                nextElement = this.innerIterator.next();
                hasNextElement = true;
                return;
            }
        }
        // Both levels are exhausted; currentInner is nulled after closing, so repeated calls never
        // close a stream twice.
        hasNextElement = false;
        ElementStream<? extends R> inner2 = this.currentInner;
        if (inner2 != null) {
            inner2.close();
            this.currentInner = null;
        }
    }
}
