/*
 * Holds an event's class and payload in public mutable fields and formats both for debugging.
 */
package o;

public final class Event<T>
{
    public Class<T> type;
    public T payload;

    @Override
    public final String toString() {
        return String.format("Event{type: %s, payload: %s}", this.type, this.payload);
    }
}
