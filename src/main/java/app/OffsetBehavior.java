/*
 * Lets a CoordinatorLayout child keep a vertical offset across layout passes. onLayoutChild lays
 * the child out, creates a ViewOffsetHelper on first use, records the view's new top and left, and
 * reapplies offsets. Before the first layout, setVerticalOffset only stores its value in
 * pendingOffset, which the next layout applies once and clears.
 */
package app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class OffsetBehavior<V extends View> extends androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior<V> {
    private ViewOffsetHelper viewOffsetHelper;
    private int pendingOffset = 0;

    public OffsetBehavior() {
    }

    public OffsetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior
    public boolean onLayoutChild(androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, V v, int i) {
        layoutChild(coordinatorLayout, v, i);
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(v);
        }
        ViewOffsetHelper helper = this.viewOffsetHelper;
        // Read after layoutChild, so the stored base is this pass's laid-out position.
        helper.layoutTop = helper.view.getTop();
        helper.layoutLeft = helper.view.getLeft();
        helper.applyOffsets();
        // An offset requested before the first layout is applied now.
        int i2 = this.pendingOffset;
        if (i2 != 0) {
            ViewOffsetHelper helper2 = this.viewOffsetHelper;
            // If offsets are disabled or already equal nothing is applied, but pendingOffset is
            // still cleared below.
            if (helper2.verticalOffsetEnabled && helper2.verticalOffset != i2) {
                helper2.verticalOffset = i2;
                helper2.applyOffsets();
            }
            this.pendingOffset = 0;
        }
        return true;
    }

    protected void layoutChild(androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, V v, int i) {
        coordinatorLayout.write(v, i);
    }

    /**
     * Returns true only when a helper exists, vertical offsets are enabled and the value differs;
     * for example, a call with 5 before any layout stores 5 and returns false.
     */
    public boolean setVerticalOffset(int i) {
        ViewOffsetHelper helper = this.viewOffsetHelper;
        if (helper == null) {
            this.pendingOffset = i;
            return false;
        } else if (!helper.verticalOffsetEnabled || helper.verticalOffset == i) {
            return false;
        } else {
            helper.verticalOffset = i;
            helper.applyOffsets();
            return true;
        }
    }

    public int getVerticalOffset() {
        ViewOffsetHelper helper = this.viewOffsetHelper;
        if (helper != null) {
            return helper.verticalOffset;
        }
        // Before the first layout this is 0, even when a pending offset is stored.
        return 0;
    }
}
