package o;

/**
 * Marker interface.
 */
public interface Marker {
}
