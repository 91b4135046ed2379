/*
 * Callback contract with three hooks, for accessibility being enabled, disabled or changed.
 */
package o;

public interface AccessibilityCallbacks {
    void onAccessibilityEnabled();

    void onAccessibilityDisabled();

    void onAccessibilityChanged();
}
