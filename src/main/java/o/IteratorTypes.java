package o;

/** Iterator types under the names that the code gives them; each is the Kotlin library's own. */
public final class IteratorTypes {
    private IteratorTypes() {
    }

    /** An iterator of int values without boxing (next() boxes nextInt()): the Kotlin library's IntIterator. */
    public abstract static class IntIterator extends kotlin.collections.IntIterator {
    }
}
