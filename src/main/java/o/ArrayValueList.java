/*
 * Presents any Java array, including primitive arrays, as a read-only List by reading elements
 * through java.lang.reflect.Array.
 */
package o;

import java.lang.reflect.Array;
import java.util.AbstractList;

final class ArrayValueList extends AbstractList<Object> {
    /**
     * The array is kept by reference, so later writes to it show through this list.
     */
    private final Object array;

    ArrayValueList(Object array) {
        this.array = array;
    }

    @Override
    public int size() {
        return Array.getLength(array);
    }

    @Override
    public Object get(int index) {
        // Primitive elements come back boxed, for example an int as Integer.
        return Array.get(array, index);
    }
}
