package o;

import androidx.viewpager.widget.ViewPager;

/**
 * Gives ViewPager.OnPageChangeListener a type of its own.
 */
public interface PageListener extends ViewPager.OnPageChangeListener
{
    /**
     * Each page change passes the direction of the scroll.
     */
    void onPageChanged(final ScrollDirection p0);
}
