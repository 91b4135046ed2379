package o;

/**
 * Feature gate; currently every gated feature is enabled.
 */

public class FeatureGate implements ComponentMarker {

    /**
     * Always returns true; no input or state is consulted.
     */
    public static boolean isEnabled() {
        return true;
    }

}
