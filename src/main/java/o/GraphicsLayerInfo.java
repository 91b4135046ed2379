package o;

/**
 * A graphics layer's entry in the layout solver's cache.
 */
public final class GraphicsLayerInfo {
}
