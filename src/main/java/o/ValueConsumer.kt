/*
 * Receives a possibly null value typed by its TextSlot.
 */
package o

public interface ValueConsumer {
    public abstract fun <T> accept(slot: TextSlot<T>, value: T?)
}
