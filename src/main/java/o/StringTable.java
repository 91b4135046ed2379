package o;

/**
 * Parallel arrays of keys and values behind {@link TextMapEntry}s; a missing value reads as "".
 */
public class StringTable {
    public String[] keys = new String[0];
    public String[] values = new String[0];
    public int size;

    /**
     * Position of key, or -1 when the table does not hold it.
     */
    public int indexOf(String key) {
        for (int i = 0; i < size; i++) {
            if (key.equals(keys[i])) {
                return i;
            }
        }
        return -1;
    }

    static String sanitize(String value) {
        return value == null ? "" : value;
    }
}
