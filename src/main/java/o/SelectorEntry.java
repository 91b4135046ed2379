package o;

/**
 * An entry a CapabilityProvider hands out for an int key.
 */
public interface SelectorEntry {
}
