/*
 * Models a JSON array: a list of JsonValue elements that can be iterated, compared and grown. The
 * scalar accessors treat an array of exactly one element as that element and delegate to it; an
 * empty array or one with two or more elements throws IllegalStateException. Null passed to either
 * add method is stored as JsonNullHolder.instance, so a null argument becomes a JSON null node.
 */
package o;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MasterKey$KeyScheme extends JsonValue implements Iterable<JsonValue> {
    public final List<JsonValue> items;

    @Override
    public final boolean booleanValue() {
        if (this.items.size() == 1) {
            return this.items.get(0).booleanValue();
        }
        throw new IllegalStateException();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashCode both come from the list alone, so two arrays holding equal
        // elements in the same order are equal and hash alike.
        return obj == this || ((obj instanceof MasterKey$KeyScheme) && ((MasterKey$KeyScheme) obj).items.equals(this.items));
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final Iterator<JsonValue> iterator() {
        return this.items.iterator();
    }

    @Override
    public final String stringValue() {
        if (this.items.size() == 1) {
            return this.items.get(0).stringValue();
        }
        throw new IllegalStateException();
    }

    @Override
    public final int intValue() {
        if (this.items.size() == 1) {
            return this.items.get(0).intValue();
        }
        throw new IllegalStateException();
    }

    @Override
    public final Number numberValue() {
        if (this.items.size() == 1) {
            return this.items.get(0).numberValue();
        }
        throw new IllegalStateException();
    }

    @Override
    public final long longValue() {
        if (this.items.size() == 1) {
            return this.items.get(0).longValue();
        }
        throw new IllegalStateException();
    }

    public MasterKey$KeyScheme() {
        this.items = new ArrayList<>();
    }

    public MasterKey$KeyScheme(int i) {
        // Presizes the backing list to i elements; a negative i makes ArrayList throw
        // IllegalArgumentException.
        this.items = new ArrayList<>(i);
    }

    public final void add(String str) {
        List<JsonValue> list = this.items;
        JsonValue element = str == null ? JsonNullHolder.instance : new JsonScalar(str);
        list.add(element);
    }

    public final void add(JsonValue element) {
        List<JsonValue> list = this.items;
        if (element == null) {
            element = JsonNullHolder.instance;
        }
        list.add(element);
    }

    public final void addAll(MasterKey$KeyScheme other) {
        // Appends references to the other array's elements, not copies, so both arrays then share
        // those element objects.
        this.items.addAll(other.items);
    }

    public final int size() {
        return this.items.size();
    }

    public final boolean isEmpty() {
        return this.items.isEmpty();
    }
}
