package o;

/**
 * An item whose clicks go to a Callback.
 */
public interface ClickableItem {
    interface Callback {
        void onClicked(ClickableItem item);
    }
}
