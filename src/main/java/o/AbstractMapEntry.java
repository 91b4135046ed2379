/*
 * Base for map entries that are read-only unless a subclass overrides setValue, which here always
 * throws. Equality, hash and text form are derived only from the subclass's getKey and getValue,
 * following the Map.Entry contract.
 */
package o;

import java.util.Map;

import javax.annotation.CheckForNull;

public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {
    @Override
    public abstract K getKey();

    @Override
    public abstract V getValue();

    @Override // java.util.Map.Entry
    public V setValue(V v) {
        throw new UnsupportedOperationException();
    }

    /**
     * Matches any Map.Entry, even of another class, when both keys and then both values are either
     * the same reference or equal by equals. A null key or value matches only null.
     */
    public boolean equals(@CheckForNull Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            K key = getKey();
            Object otherKey = entry.getKey();
            if (key == otherKey || (key != null && key.equals(otherKey))) {
                V value = getValue();
                Object otherValue = entry.getValue();
                if (value == otherValue || (value != null && value.equals(otherValue))) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        K key = getKey();
        V value = getValue();
        int i = 0;
        // The XOR of key and value hashes, with null counted as 0, keeps hashes consistent with
        // entries of standard maps; for example, key hash 5 and value hash 3 give 6.
        int hashCode = key == null ? 0 : key.hashCode();
        if (value != null) {
            i = value.hashCode();
        }
        return hashCode ^ i;
    }

    public String toString() {
        String keyText = String.valueOf(getKey());
        String valueText = String.valueOf(getValue());
        // Presizes the builder to the exact length of "key=value", where the 1 is the "=".
        return new StringBuilder(keyText.length() + 1 + valueText.length()).append(keyText).append("=").append(valueText).toString();
    }
}
