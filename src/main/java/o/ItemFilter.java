/*
 * Tests whether one item is accepted, on top of the inherited ItemHandler contract.
 */
package o;

public interface ItemFilter<T> extends ItemHandler<T> {
    boolean accept(T t);
}
