package o;

/**
 * The direction of a page scroll, handed to a PageListener.
 */
public interface ScrollDirection {
}
