/*
 * Pairs an index with a size that is always set to 4.
 */
package app;

public final class IndexEntry {
    public final int index;
    public final int size;

    public IndexEntry(int index) {
        this.index = index;
        this.size = 4;
    }
}
