/*
 * Holds models by string key; clearAll clears each one, then empties the map.
 */
package o;

import java.util.HashMap;

public class ModelStore {
    final HashMap<String, ClearableModel> viewModels = new HashMap<>();

    public final void clearAll() {
        for (ClearableModel model : this.viewModels.values()) {
            model.clear();
        }
        this.viewModels.clear();
    }
}
