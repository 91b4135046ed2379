package o;

public interface PageListener
{
    /**
     * Each page change passes the direction of the scroll.
     */
    void onPageChanged(final ScrollDirection p0);
}
