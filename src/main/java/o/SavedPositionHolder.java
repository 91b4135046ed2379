/*
 * Contract for an object that exposes a label and an int position, and can restore itself from a
 * SavedPosition.
 */
package o;

public interface SavedPositionHolder {

    String label();

    void restorePosition(SavedPosition state);

    int savedPosition();
}
