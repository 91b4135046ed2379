/*
 * setViewPager hooks the view to a pager. Page selections and adapter data changes both just
 * invalidate, and onDraw reads the current item and every title fresh from the adapter each time.
 * The measured height is one line of text plus padding above and below, and the width takes what
 * the parent offers. Nothing is drawn until a pager whose adapter has at least one page is set.
 */
package com.prirero.android.ui.views.agenda;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The page title strip over the sessions pager (fragment_sessions_nav's indicator): the title of the pager's
 * current page (its adapter's page title) in the middle, those of the pages before and after it at the sides.
 */
public class TitlePageIndicator extends View implements ViewPager.OnPageChangeListener {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Space in pixels above and below the text and at the side edges: 12dp, so 36px at density 3.
   */
  private final float padding;
  private ViewPager viewPager;
  private final DataSetObserver pagesChanged = new DataSetObserver() {
    @Override
    public void onChanged() {
      invalidate();
    }
  };

  public TitlePageIndicator(Context context) {
    this(context, null);
  }

  public TitlePageIndicator(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TitlePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    float density = context.getResources().getDisplayMetrics().density;
    paint.setTextSize(15 * density);
    padding = 12 * density;
  }

  /** Follows the pager's pages (whose adapter is set) and shows their titles. */
  public void setViewPager(ViewPager pager) {
    viewPager = pager;
    pager.addOnPageChangeListener(this);
    // Only the adapter present at this call gets the observer. The page listener is added either
    // way.
    if (pager.getAdapter() != null) {
      pager.getAdapter().registerDataSetObserver(pagesChanged);
    }
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // For example, a 50px line plus 2×36px padding asks for 122px, which the height spec may then
    // limit.
    int height = (int) (paint.getFontSpacing() + 2 * padding);
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
    int current = viewPager == null ? 0 : viewPager.getCurrentItem();
    // Skips drawing when there is no pager, no adapter, or a page count at or below the current
    // index, including an empty adapter.
    if (adapter == null || current >= adapter.getCount()) {
      return;
    }
    // Centres the text's ascent-to-descent box vertically. Ascent is negative, so subtracting it
    // moves the baseline down.
    float y = (getHeight() - paint.ascent() - paint.descent()) / 2f;
    String title = String.valueOf(adapter.getPageTitle(current));
    paint.setColor(Color.BLACK);
    paint.setTypeface(Typeface.DEFAULT_BOLD);
    paint.setTextAlign(Paint.Align.CENTER);
    canvas.drawText(title, getWidth() / 2f, y, paint);
    // A side title shows only where it leaves the current one free.
    float side = (getWidth() - paint.measureText(title)) / 2f - 2 * padding;
    paint.setColor(Color.GRAY);
    paint.setTypeface(Typeface.DEFAULT);
    paint.setTextAlign(Paint.Align.LEFT);
    // For example, at width 1080 with a 400px current title and 36px padding, side = 340 − 72 =
    // 268. A previous title up to 268px wide is then drawn at the left padding.
    if (current > 0 && paint.measureText(String.valueOf(adapter.getPageTitle(current - 1))) <= side) {
      canvas.drawText(String.valueOf(adapter.getPageTitle(current - 1)), padding, y, paint);
    }
    paint.setTextAlign(Paint.Align.RIGHT);
    // The next title is right-aligned at the right padding, under the same width limit.
    if (current + 1 < adapter.getCount() && paint.measureText(String.valueOf(adapter.getPageTitle(current + 1))) <= side) {
      canvas.drawText(String.valueOf(adapter.getPageTitle(current + 1)), getWidth() - padding, y, paint);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // Only a finished selection redraws. Scroll offsets are ignored, so the titles switch instead
    // of sliding.
    invalidate();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
