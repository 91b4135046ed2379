/*
 * An immutable holder of two flags, canScroll and smooth, fixed at construction.
 */
package o;

public final class SmoothScrollState
{
    public final boolean canScroll;
    public final boolean smooth;
    
    public SmoothScrollState(final boolean canScroll, final boolean smooth) {
        super();
        this.canScroll = canScroll;
        this.smooth = smooth;
    }
}
