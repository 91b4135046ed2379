/*
 * Wraps a ViewPager, its first child, and forwards its own touches to it, shifted so each gesture
 * seems to start at the container's centre. It also listens for page changes and redraws itself
 * while a scroll is under way, which with child clipping off keeps pages drawn outside the pager's
 * bounds current.
 */
package o;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {
    private Point centerOffset;
    private boolean scrolling;
    private Point touchOffset;
    private ViewPager viewPager;

    public PagerContainer(Context context) {
        super(context);
        this.scrolling = false;
        this.centerOffset = new Point();
        this.touchOffset = new Point();
        setClipChildren(false);
    }

    public PagerContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.scrolling = false;
        this.centerOffset = new Point();
        this.touchOffset = new Point();
        setClipChildren(false);
    }

    public PagerContainer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.scrolling = false;
        this.centerOffset = new Point();
        this.touchOffset = new Point();
        setClipChildren(false);
    }

    protected void onFinishInflate() {
        try {
            // A first child that is not a ViewPager fails the cast, and a missing child gives
            // null, which fails at the listener call; both surface as IllegalStateException.
            ViewPager viewPager2 = (ViewPager) getChildAt(0);
            this.viewPager = viewPager2;
            viewPager2.setOnPageChangeListener(this);
        } catch (Exception unused) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    /**
     * Only swaps the reference and does not register this container as page change listener.
     */
    public void setViewPager(ViewPager viewPager2) {
        this.viewPager = viewPager2;
    }

    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        this.centerOffset.x = i / 2;
        this.centerOffset.y = i2 / 2;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            this.touchOffset.x = (int) motionEvent.getX();
            this.touchOffset.y = (int) motionEvent.getY();
        }
        // Example: in a 1080x600 container a down at (100, 250) shifts by (440, 50) to (540, 300),
        // and a later move at (130, 250) becomes (570, 300), keeping the relative motion.
        motionEvent.offsetLocation((float) (this.centerOffset.x - this.touchOffset.x), (float) (this.centerOffset.y - this.touchOffset.y));
        return this.viewPager.dispatchTouchEvent(motionEvent);
    }

    public void onPageScrolled(int i, float f, int i2) {
        if (this.scrolling) {
            invalidate();
        }
    }

    public void onPageSelected(int i) {
    }

    public void onPageScrollStateChanged(int i) {
        // 0 is SCROLL_STATE_IDLE, so dragging and settling both count as scrolling.
        this.scrolling = i != 0;
    }
}
