/*
 * Mutable record of one flex line: index range, sizes, flex totals and the bounding box of its
 * views. addView widens that box one view at a time.
 */
package o;

import android.view.View;

import com.google.android.flexbox.FlexItem;

import java.util.ArrayList;
import java.util.List;

public final class LayoutLine {
    public int crossSize;
    public int crossPadding;
    public int firstIndex;
    public int lastIndex;
    public int itemCount;
    public int mainSize;
    List<Integer> indexes = new ArrayList();
    boolean isLast;
    /**
     * The extremes start at the opposite limits, so the first addView sets them to that view's
     * edges.
     */
    public int maxBottom = Integer.MIN_VALUE;
    public int maxRight = Integer.MIN_VALUE;
    public int minLeft = Integer.MAX_VALUE;
    public int minTop = Integer.MAX_VALUE;
    public int sumMainSize;
    public int totalCrossSize;
    float totalFlexGrow;
    float totalFlexShrink;
    int lineCount;
    boolean isWrapped;

    LayoutLine() {
    }

    // Grows the line's bounds to include the view, its margins and the given decoration sizes.
    public final void addView(View view, int i, int i2, int i3, int i4) {
        // The view must carry FlexItem layout params, or the cast throws.
        FlexItem flexItem = (FlexItem) view.getLayoutParams();
        // For example, left 10, left margin 4 and i = 2 make minLeft 4 if it was larger.
        this.minLeft = Math.min(this.minLeft, view.getLeft() - flexItem.getMarginLeft() - i);
        this.minTop = Math.min(this.minTop, view.getTop() - flexItem.getMarginTop() - i2);
        this.maxRight = Math.max(this.maxRight, view.getRight() + flexItem.getMarginRight() + i3);
        this.maxBottom = Math.max(this.maxBottom, view.getBottom() + flexItem.getMarginBottom() + i4);
    }
}
