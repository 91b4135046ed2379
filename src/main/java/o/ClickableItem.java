package o;

/**
 * An item whose clicks go to a Callback.
 */
public interface ClickableItem {
    /**
     * The Callback this item's clicks go to.
     */
    Callback getCallback();

    interface Callback {
        void onClicked(ClickableItem item);
    }
}
