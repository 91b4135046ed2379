/*
 * Yields the ints 0 through last inclusive: nextInt returns index until it reaches limit, then
 * returns limit itself and clears hasMore. A negative last yields nothing.
 */
package o;

public final class IntRangeIterator extends IteratorTypes.IntIterator {

    private final int limit;
    private int index;

    private boolean hasMore;

    // Iteration always starts at 0; the first argument is not used
    public IntRangeIterator(int first, int last) {
        limit = last;
        hasMore = last >= 0;
        index = 0;
    }

    @Override
    public final boolean hasNext() {
        return hasMore;
    }

    @Override
    public final int nextInt() {
        if (index >= limit) {
            hasMore = false;
            return limit;
        }
        return index++;
    }
}
