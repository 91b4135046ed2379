/*
 * Map entry with a String key and value that may be linked to a StringTable. setValue writes
 * through to the table's slot for the key and returns the old value passed through
 * StringTable.sanitize. equals and hashCode use only the key and value, and clone makes a shallow
 * copy.
 */
package o;

import java.util.Map;

public final class TextMapEntry implements Map.Entry, Cloneable {
    /**
     * Stored trimmed of surrounding whitespace.
     */
    public String key;
    public String value;
    /**
     * May be null, in which case the entry stands alone and setValue touches only its own field.
     */
    private StringTable table;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The copy is shallow and shares the same table, so setValue on either entry writes the
        // same table slot.
        return this.copy();
    }

    public TextMapEntry(String key, String value, StringTable table) {

        if (key == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
        this.key = key.trim();
        if (key.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
        this.value = value;
        this.table = table;
    }

    private TextMapEntry copy() {
        try {
            // The class implements Cloneable, so super.clone does not throw here; the catch exists
            // only for the compiler.
            return (TextMapEntry) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;

        }
        // Requires the exact same class, then compares key and value with null-tolerant equals.
        if (other != null && getClass() == other.getClass()) {
            TextMapEntry textMapEntry = (TextMapEntry) other;

            if (this.key != null ? !this.key.equals(textMapEntry.key) : textMapEntry.key != null) {
                return false;
            }
            if (this.value != null) {
                return this.value.equals(textMapEntry.value);
            }
            return (textMapEntry.value == null);
        }
        return false;


    }

    @Override
    public final int hashCode() {
        int i = 0;
        int j;
        if (this.key != null) {
            j = this.key.hashCode();
        } else {

            j = 0;
        }
        if (this.value != null) {
            i = this.value.hashCode();
        }

        // For example, key "a" (hash 97) with a null value gives 97*31 + 0 = 3007.
        return j * 31 + i;
    }
    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }


    @Override
    public final Object setValue(Object o) {

        String oldValue;
        // A non-String argument fails here with a ClassCastException before any state changes.
        String newValue = (String) o;

        StringTable currentTable = this.table;
        if (currentTable == null) {
            oldValue = StringTable.sanitize(this.value);
        } else {
            // When a table is linked, the old value is read from the table, not the field, so
            // changes made directly to the table are seen. A key absent from the table yields "".
            int i = currentTable.indexOf(this.key);
            if (i == -1) {
                oldValue = "";
            } else {
                oldValue = StringTable.sanitize(currentTable.values[i]);
            }
        }

        // The table is written only if it still holds the key; a missing key is not added, but the
        // field is updated regardless.
        if (this.table != null) {
            int j = this.table.indexOf(this.key);
            if (j != -1) {
                this.table.values[j] = newValue;
            }
        }

        this.value = newValue;
        return oldValue;

    }

}
