package o;

/**
 * Marks a component type (FeatureGate, InsetEndMarker); it declares no members.
 */
public interface ComponentMarker {
}
