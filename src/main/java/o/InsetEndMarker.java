package o;

/**
 * Marker extension of {@link ComponentMarker}.
 */
public interface InsetEndMarker extends ComponentMarker {
}
