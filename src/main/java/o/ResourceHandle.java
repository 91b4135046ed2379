/*
 * Pairs an int iterator with an optional releaser whose close action runs at most once. create
 * builds handles over indexes from 0 up to a count minus one, and returns one shared empty handle
 * for non-positive counts.
 */
package o;

import java.io.Closeable;

public final class ResourceHandle implements Closeable {
    /**
     * This iterator is always exhausted and the handle has no releaser, so closing EMPTY does
     * nothing.
     */
    private static final ResourceHandle EMPTY = new ResourceHandle(new IteratorTypes.IntIterator() {
        @Override
        public final boolean hasNext() {
            return false;
        }

        @Override
        public final int nextInt() {
            return 0;
        }
    });
    public final CloseSupport.Handler releaser;
    public final IteratorTypes.IntIterator iterator;

    private ResourceHandle(IteratorTypes.IntIterator iterator) {
        this(null, iterator);
    }

    public ResourceHandle(CloseSupport.Handler releaser, IteratorTypes.IntIterator iterator) {
        this.releaser = releaser;
        this.iterator = iterator;
    }

    // Runs the close action once and then forgets it.
    @Override
    public final void close() {
        if (this.releaser != null && this.releaser.closeAction != null) {
            this.releaser.closeAction.run();
            // Clearing the action makes later close calls no-ops, also for any other handle
            // sharing this releaser.
            this.releaser.closeAction = null;
        }
    }

    // Non-positive counts give the shared empty handle.
    public static ResourceHandle create(int i) {
        if (i <= 0) {
            return EMPTY;
        }
        // end is the last index; e.g. i = 3 gives an IntRangeIterator(0, 2), and i = 1 gives a
        // one-element array holding 0.
        int end = i - 1;
        if (end < 0) {
            return EMPTY;
        }
        if (end == 0) {
            int[] values = new int[]{0};
            return new ResourceHandle(new IntArrayIterator(values));
        }
        return new ResourceHandle(new IntRangeIterator(0, end));
    }
}
