package o;

/**
 * A source of items that an o.ItemRemovalListener is told of when an item at a position is removed from it.
 */
public interface ItemSource {
}
