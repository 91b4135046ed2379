package o;

import android.view.ViewParent;

/**
 * A group of items (views) that is told of a click on one of its items: o.FunctionClickListener tells an item's host
 * of the click, then runs the item's events.
 */
public interface ItemHost {
    void handleClick(Item item);

    /** An item of a host: a view whose parent is its host. */
    interface Item {
        ViewParent getParent();
    }
}
