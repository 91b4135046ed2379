package o;

/**
 * A run of characters that a {@link Tree} orders and swaps.
 */
public class Segment {
}
