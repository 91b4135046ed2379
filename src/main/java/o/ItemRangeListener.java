/*
 * Callbacks for changed, inserted, moved and removed item positions.
 */
package o;

public interface ItemRangeListener {
    void onChanged(int i, int i2, Object obj);

    void onInserted(int i, int i2);

    void onMoved(int i, int i2);

    void onRemoved(int i, int i2);
}
