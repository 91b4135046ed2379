package o;

import kotlin.jvm.internal.ArrayIteratorsKt;

/** The values of an int array in order, through the Kotlin library's array iterator. */
final class IntArrayIterator extends IteratorTypes.IntIterator {
    private final kotlin.collections.IntIterator values;

    IntArrayIterator(int[] array) {
        this.values = ArrayIteratorsKt.iterator(array);
    }

    @Override
    public boolean hasNext() {
        return values.hasNext();
    }

    @Override
    public int nextInt() {
        return values.nextInt();
    }
}
