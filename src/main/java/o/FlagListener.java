/*
 * Callback that takes a flag name and whether it is enabled.
 */
package o;

public interface FlagListener {
    void onFlagChanged(String name, boolean enabled);
}
