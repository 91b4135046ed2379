/*
 * An immutable holder for a possibly absent value, compared, hashed and printed by that value
 * alone.
 */
package o;

public final class OptionalValue<T> {
    /**
     * Shared by every empty() call, so all empties are one instance.
     */
    private static final OptionalValue<?> EMPTY = new OptionalValue<>();
    public final T value;

    /**
     * null is not rejected, so of(null) equals empty() and prints Optional.empty.
     */
    public static <T> OptionalValue<T> of(T value) {
        return new OptionalValue<>(value);
    }

    public static <T> OptionalValue<T> empty() {
        // The cast works for any T because EMPTY's value is null.
        return (OptionalValue<T>) EMPTY;
    }

    private OptionalValue() {
        this.value = null;
    }

    private OptionalValue(T value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionalValue)) {
            return false;
        }
        OptionalValue other = (OptionalValue) obj;
        Object thisValue = this.value;
        Object otherValue = other.value;
        // The same reference, including both null, counts as equal; otherwise this value must be
        // non-null and equal the other's.
        if (thisValue != otherValue) {
            if (thisValue == null || !thisValue.equals(otherValue)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        return obj != null ? obj.hashCode() : 0;
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        // e.g. a value of 5 prints Optional[5].
        return obj != null ? String.format("Optional[%s]", new Object[]{obj}) : "Optional.empty";
    }
}
