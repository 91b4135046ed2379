package o;

import androidx.viewpager.widget.ViewPager;

/**
 * Adds no methods. It only gives ViewPager.OnPageChangeListener a type of its own.
 */
public interface PageListener extends ViewPager.OnPageChangeListener {
}
