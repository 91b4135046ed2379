/*
 * A ScrollView that pins tagged descendants to the top of its viewport once they scroll past it.
 * Views whose tag contains "sticky" are collected from the content child on add and on every
 * layout. Each scroll picks the pinned view and a push-up offset from the next sticky view.
 * dispatchDraw then paints that view, with an optional shadow, at the viewport top. Touches in the
 * pinned area are shifted to the real view's position. A "-hastransparancy" tag keeps the real
 * view invisible while it is pinned, and "-nonconstant" redraws the pinned area every 16 ms.
 */
package app;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ScrollView;

import java.util.ArrayList;
import o.AppResources;

public class StickyScrollView extends ScrollView {
    /**
     * The pinned view, or null when nothing is pinned.
     */
    private View currentStickyView;
    /**
     * Set once setClipToPadding is called; from then on onLayout stops forcing clipToPadding to
     * true.
     */
    private boolean hasLaidOut;
    /**
     * True while every event of the current gesture has landed inside the pinned area; cleared for
     * good until the next ACTION_DOWN.
     */
    private boolean isTouchingSticky;
    private int shadowHeight;

    private boolean clipToPadding;

    /**
     * When true, onTouchEvent feeds ScrollView a synthetic ACTION_DOWN before the first event it
     * receives in a gesture.
     */
    private boolean needsDownEvent = true;

    private Drawable shadowDrawable;

    /**
     * Left edge of the pinned view in content coordinates, captured when it becomes pinned.
     */
    private int stickyLeft;

    /**
     * Zero or negative; pushes the pinned view upward as the next sticky view reaches it.
     */
    private float stickyOffset;

    private ArrayList<View> stickyViews;

    // Keeps redrawing a sticky view whose tag marks it as "-nonconstant".
    private final Runnable stickyRunnable = new Runnable() {
        @Override
        public final void run() {
            if (currentStickyView != null) {
                int offset = getLeftInParent(currentStickyView);
                int intpretedOffset = getScrollY();
                int width = getRightInParent(currentStickyView);
                // The bottom edge is the scroll position plus the view height plus the offset, so
                // a pushed-up header invalidates less.
                int heightIntpreted = (int) (getScrollY() + (currentStickyView.getHeight() + stickyOffset));
                invalidate(offset, intpretedOffset, width, heightIntpreted);
            }
            // Reposts itself indefinitely; only clearStickyView's removeCallbacks stops it.
            postDelayed(this, 16L);
        }
    };

    public StickyScrollView(Context context) {
        this(context, null);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The list must exist before inflation or the addView overrides collect sticky views into
        // it.
        setup();

        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.stickyScrollView, defStyle, 0);
        // Defaults to 10 dp rounded to pixels: at density 2.0 this is 20.5, truncated to 20 px.
        shadowHeight = a.getDimensionPixelSize(0, (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f));
        // -1 means no shadow attribute; shadowDrawable stays null and no shadow is drawn.
        int shadowResId = a.getResourceId(1, -1);
        if (shadowResId != -1) {
            shadowDrawable = context.getResources().getDrawable(shadowResId);
        }
        a.recycle();
    }

    public void setShadowHeight(int height) {
        shadowHeight = height;
    }

    public void setup() {
        stickyViews = new ArrayList<View>();
    }

    /**
     * Adds each ancestor's left until the parent is the content child at index 0; for example 8
     * inside a group at 16 gives 24. The view must be inside that child.
     */
    private int getLeftInParent(View sticky) {
        int left = sticky.getLeft();
        while (sticky.getParent() != getChildAt(0)) {
            sticky = (View) sticky.getParent();
            left += sticky.getLeft();
        }

        return left;
    }

    private int getTopInParent(View sticky) {
        int top = sticky.getTop();
        while (sticky.getParent() != getChildAt(0)) {
            sticky = (View) sticky.getParent();
            top += sticky.getTop();
        }

        return top;
    }

    /**
     * Used as the right bound for touch hit tests and redraw regions.
     */
    private int getRightInParent(View sticky) {
        int right = sticky.getRight();
        while (sticky.getParent() != getChildAt(0)) {
            sticky = (View) sticky.getParent();
            right += sticky.getRight();
        }

        return right;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!hasLaidOut) {
            // Until setClipToPadding is called explicitly, padding clipping is assumed on every
            // layout.
            clipToPadding = true;
        }
        // Each layout rebuilds the list from scratch, so it drops any entries that the addView
        // overrides added twice.
        refreshStickyViews();
    }

    @Override
    public void setClipToPadding(boolean clipToPadding) {
        super.setClipToPadding(clipToPadding);
        this.clipToPadding = clipToPadding;
        hasLaidOut = true;
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        collectStickyViews(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        collectStickyViews(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        collectStickyViews(child);
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        collectStickyViews(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        collectStickyViews(child);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentStickyView != null) {
            canvas.save();
            // Moves the origin to the visible top: for example, scrollY 500, offset -10 and top
            // padding 8 give 498.
            canvas.translate(getPaddingLeft() + stickyLeft, getScrollY() + stickyOffset + (clipToPadding ? getPaddingTop() : 0));
            // The first clip leaves shadowHeight + 1 px below the view for the shadow. With
            // padding clipping, its top at -stickyOffset hides the part pushed above the padding
            // edge.
            canvas.clipRect(0, (clipToPadding ? -stickyOffset : 0), getWidth() - stickyLeft, currentStickyView.getHeight() + shadowHeight + 1);
            if (shadowDrawable != null) {
                int left = currentStickyView.getWidth();
                int top = currentStickyView.getHeight();
                int right = currentStickyView.getHeight() + shadowHeight;
                shadowDrawable.setBounds(0, top, left, right);
                shadowDrawable.draw(canvas);
            }
            // The narrower clip stops the view from painting into the shadow strip.
            canvas.clipRect(0, (clipToPadding ? -stickyOffset : 0), getWidth(), currentStickyView.getHeight());
            if (String.valueOf(currentStickyView.getTag()).contains("-hastransparancy")) {
                // The real view is held at alpha 0 while pinned, so it is made visible only for
                // this one draw.
                showView(currentStickyView);
                currentStickyView.draw(canvas);
                hideView(currentStickyView);
            } else {
                currentStickyView.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each ACTION_DOWN starts a fresh hit test; the checks below can only keep the flag or
        // clear it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            isTouchingSticky = true;
        }
        if (isTouchingSticky) {
            isTouchingSticky = currentStickyView != null;
            if (isTouchingSticky) {
                // The hit test runs in viewport coordinates: y within the visible pinned height, x
                // between the view's left and right edges in content coordinates.
                isTouchingSticky = ev.getY() <= currentStickyView.getHeight() + stickyOffset
                        && ev.getX() >= getLeftInParent(currentStickyView)
                        && ev.getX() <= getRightInParent(currentStickyView);
            }
        } else if (currentStickyView == null) {
            isTouchingSticky = false;
        }
        if (isTouchingSticky) {
            // Shifts the event onto the real view. For example, with top 1200, scrollY 1300 and
            // offset 0, a touch at y 20 becomes -80, which ScrollView's scroll offset maps to 20
            // inside the view.
            ev.offsetLocation(0, -(getScrollY() + stickyOffset - getTopInParent(currentStickyView)));
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isTouchingSticky) {
            // Undoes the dispatch shift so ScrollView's own drag handling sees the original
            // coordinates.
            ev.offsetLocation(0, (getScrollY() + stickyOffset - getTopInParent(currentStickyView)));
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            needsDownEvent = false;
        }
        // If a child consumed the down, ScrollView never saw it; a copied event relabelled as
        // ACTION_DOWN gives its drag tracking a start point.
        if (needsDownEvent) {
            MotionEvent e = MotionEvent.obtain(ev);
            e.setAction(MotionEvent.ACTION_DOWN);
            super.onTouchEvent(e);
            e.recycle();
            needsDownEvent = false;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Re-arms the synthetic down for the next gesture.
            needsDownEvent = true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateStickyView();
    }

    private void updateStickyView() {
        View topCurrentStickyView = null, topNextStickyView = null;
        for (View v : stickyViews) {
            // Distance from the view's top to the viewport top edge, with padding added when not
            // clipping to padding; zero or less means the view has scrolled past.
            int topDiff = (getTopInParent(v) - getScrollY() + (clipToPadding ? 0 : getPaddingTop()));
            if (topDiff <= 0) {
                // Among passed views, keeps the one with the largest distance, which is the last
                // one passed.
                if (topCurrentStickyView == null || topDiff > getTopInParent(topCurrentStickyView) - getScrollY() + (clipToPadding ? 0 : getPaddingTop())) {
                    topCurrentStickyView = v;
                }
            } else {
                // Among views not yet reached, keeps the nearest.
                if (topNextStickyView == null || topDiff < getTopInParent(topNextStickyView) - getScrollY() + (clipToPadding ? 0 : getPaddingTop())) {
                    topNextStickyView = v;
                }
            }
        }
        if (topCurrentStickyView != null) {
            // For example, a next header 30 px below the edge and a current height of 50 give
            // min(0, 30 - 50) = -20, which draws the header 20 px higher; at 60 px the offset is
            // 0.
            stickyOffset = topNextStickyView == null ? 0 : Math.min(0, getTopInParent(topNextStickyView) - getScrollY() + (clipToPadding ? 0 : getPaddingTop()) - topCurrentStickyView.getHeight());
            if (topCurrentStickyView != currentStickyView) {
                if (currentStickyView != null) {
                    clearStickyView();
                }
                // Captured only when the pinned view changes; refreshStickyViews picks up later
                // layout moves.
                stickyLeft = getLeftInParent(topCurrentStickyView);
                currentStickyView = topCurrentStickyView;
                if (String.valueOf(currentStickyView.getTag()).contains("-hastransparancy")) {
                    hideView(currentStickyView);
                }
                if (((String) currentStickyView.getTag()).contains("-nonconstant")) {
                    post(stickyRunnable);
                }
            }
        } else if (currentStickyView != null) {
            // No view has passed the edge, so nothing stays pinned.
            clearStickyView();
        }
    }

    /**
     * Restores a hidden view and stops the redraw loop before dropping the reference.
     */
    private void clearStickyView() {
        if (String.valueOf(currentStickyView.getTag()).contains("-hastransparancy")) {
            showView(currentStickyView);
        }
        currentStickyView = null;
        removeCallbacks(stickyRunnable);
    }

    /**
     * Clears first so a hidden pinned view is shown again, then rescans the content child and
     * re-picks the pinned view.
     */
    public final void refreshStickyViews() {
        if (currentStickyView != null) {
            clearStickyView();
        }

        stickyViews.clear();
        collectStickyViews(getChildAt(0));

        updateStickyView();
        invalidate();
    }

    // Views whose tag contains "sticky" become sticky headers.
    private void collectStickyViews(View v) {
        // Recursion stops at a matching view, so sticky views nested inside another sticky view
        // are never collected.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                String tag = String.valueOf(vg.getChildAt(i).getTag());
                if (tag != null && tag.contains("sticky")) {
                    stickyViews.add(vg.getChildAt(i));
                } else if (vg.getChildAt(i) instanceof ViewGroup) {
                    collectStickyViews(vg.getChildAt(i));
                }
            }
        } else if (v != null) {
            String tag = (String) v.getTag();
            if (tag != null && tag.contains("sticky")) {
                stickyViews.add(v);
            }
        }
    }

    private static void hideView(View v) {
        // On API 11 and above alpha is used; on older versions a zero-length fill-after
        // AlphaAnimation holds the view invisible.
        if (Build.VERSION.SDK_INT >= 11) {
            v.setAlpha(0.0f);
        } else {
            AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(0);
            anim.setFillAfter(true);
            v.startAnimation(anim);
        }
    }

    /**
     * Mirrors hideView: alpha 1 on API 11 and above, otherwise a zero-length fill-after fade-in.
     */
    private static void showView(View v) {
        if (Build.VERSION.SDK_INT >= 11) {
            v.setAlpha(1.0f);
        } else {
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(0);
            anim.setFillAfter(true);
            v.startAnimation(anim);
        }
    }
}
