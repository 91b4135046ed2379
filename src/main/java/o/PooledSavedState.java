/*
 * A pool of reusable holders for typed arguments addressed by 1-based index. The bind methods
 * store a value and its type tag, and bindTo replays the first count indices to another
 * ArgumentBinder. obtain hands out the smallest pooled holder whose capacity covers the requested
 * count, or creates a new one. release returns a holder to the pool, which is keyed by capacity
 * and shared under a lock.
 */
package o;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class PooledSavedState implements AbsSavedState, ArgumentBinder {

    private volatile String key;

    private int count;

    /**
     * Capacity. The arrays get id + 1 slots, so indices 1 to id are usable and slot 0 is never
     * read by bindTo.
     */
    final int id;

    // Per-index value type: 1 null, 2 long, 3 double, 4 string, 5 blob.
    private final int[] types;

    final long[] longValues;

    final double[] doubleValues;

    final String[] stringValues;

    final byte[][] blobValues;

    /**
     * Keyed by capacity, so releasing a holder whose capacity is already pooled replaces the
     * earlier entry.
     */
    private static TreeMap<Integer, PooledSavedState> pool = new TreeMap<>();

    private PooledSavedState(int i) {
        this.id = i;
        i++;
        this.types = new int[i];
        this.longValues = new long[i];
        this.doubleValues = new double[i];
        this.stringValues = new String[i];
        this.blobValues = new byte[i][];
    }

    public static PooledSavedState obtain(String key, int i) {
        TreeMap<Integer, PooledSavedState> map = pool;
        synchronized (map) {
            // ceilingEntry picks the smallest capacity that is at least i. For example, a request
            // for 3 with pooled capacities 2 and 5 takes the 5, and count = 3 limits the replay to
            // indices 1 to 3.
            Map.Entry<Integer, PooledSavedState> e = map.ceilingEntry(i);
            if (e != null) {
                pool.remove(e.getKey());
                PooledSavedState statement = e.getValue();
                statement.key = key;
                statement.count = i;
                return statement;
            }
        }
        PooledSavedState statement = new PooledSavedState(i);
        statement.key = key;
        statement.count = i;
        return statement;
    }

    public final void release() {
        TreeMap<Integer, PooledSavedState> map = pool;
        synchronized (map) {
            pool.put(this.id, this);
            // Once the pool passes 15 entries, the largest capacities are dropped until 10 remain;
            // for example, 16 entries lose 6.
            if (pool.size() > 15) {
                // Truncate the map.
                int size = pool.size() - 10;
                for (Iterator<Integer> iter = pool.descendingKeySet().iterator();
                     size > 0;
                     --size) {
                    iter.next();
                    iter.remove();
                }
            }
        }
    }
    @Override
    public final void close() {
    }

    @Override
    public final String read() {
        return this.key;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    /**
     * Walks indices 1 to count and forwards each one by its type tag. Tag 0 (never bound) matches
     * no case and is skipped.
     */
    @Override
    public final void bindTo(ArgumentBinder binder) {
        ArgumentBinder callback = binder;
        int i = 1;
        while (true) {
            int i2 = this.count;
            if (i > i2) {
                return;
            }
            switch (this.types[i]) {
                case 1:
                    callback.bindNull(i);
                    break;
                case 2:
                    callback.bindLong(i, this.longValues[i]);
                    break;
                case 3:
                    callback.bindDouble(i, this.doubleValues[i]);
                    break;
                case 4:
                    callback.bindString(i, this.stringValues[i]);
                    break;
                case 5:
                    callback.bindBlob(i, this.blobValues[i]);
                    break;
            }
            i++;
        }
    }

    @Override
    public final void bindNull(int i) {
        // Indices outside 1 to id throw ArrayIndexOutOfBoundsException in this and the other bind
        // methods.
        this.types[i] = 1;
    }

    @Override
    public final void bindLong(int i, long j) {
        this.types[i] = 2;
        this.longValues[i] = j;
    }

    @Override
    public final void bindDouble(int i, double d) {
        this.types[i] = 3;
        this.doubleValues[i] = d;
    }

    @Override
    public final void bindString(int i, String str) {
        this.types[i] = 4;
        this.stringValues[i] = str;
    }

    @Override
    public final void bindBlob(int i, byte[] bArr) {
        this.types[i] = 5;
        this.blobValues[i] = bArr;
    }
}
