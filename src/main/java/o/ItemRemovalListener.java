/*
 * Receives notice when an item at a position leaves an ItemSource.
 */
package o;

public interface ItemRemovalListener {
    void onItemRemoved(ItemSource source, int position, boolean state);

    void onItemRemovedAt(ItemSource source, int position);
}
