package o;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for configuration values under the keys it registers and applies them to a ServiceConfig.
 */
public abstract class PreferenceListener {
    final List<String> keys = new ArrayList<>();

    protected final void registerKey(String key) {
        keys.add(key);
    }

    /**
     * Applies the value given under key to config; returns whether the value is kept.
     */
    public abstract boolean onValue(ServiceConfig config, String key, Object value);
}
