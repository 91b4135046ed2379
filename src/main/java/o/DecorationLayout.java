/*
 * A vertical stacking container that lets the property inspector's decorations add space around
 * each child and paint around them. For each child, computeInsets adds up every decoration's
 * offsets into the shared insets rect. measureChild and onLayout call it again for each child and
 * read the result at once. dispatchDraw lets decorations paint before the children and again after
 * them. onMeasure also records the total vertical decoration space in verticalInsets.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.pspdfkit.ui.inspector.PropertyInspector;

import java.util.Iterator;

public final class DecorationLayout extends ViewGroup {
    /**
     * Sum of top plus bottom insets over all children. It is reset and rebuilt only when onMeasure
     * runs with a height mode other than exact; otherwise it keeps its earlier value.
     */
    public int verticalInsets;
    private final PropertyInspector inspector;
    /**
     * Scratch rect that holds the summed offsets for the child most recently passed to
     * computeInsets. It is only meaningful directly after that call.
     */
    private final Rect insets;
    /**
     * Scratch rect handed to each decoration in turn so that its offsets can be added into the
     * running total.
     */
    private final Rect itemOffsets;

    public DecorationLayout(Context context, PropertyInspector propertyInspector) {
        super(context);
        this.verticalInsets = 0;
        this.insets = new Rect();
        this.itemOffsets = new Rect();
        this.inspector = propertyInspector;
    }

    /**
     * Zeroes the target and then adds each decoration's offsets to it. For example, decorations
     * giving top offsets of 4 and 6 produce top 10. With no decorations the result stays all zero.
     * Every child is cast to InspectorItemView, so any other child type fails here.
     */
    private void computeInsets(InspectorItemView listItemView, Rect rect) {
        rect.set(0, 0, 0, 0);
        for (PropertyInspector.AudioAttributesCompatParcelizer decoration : this.inspector.RemoteActionCompatParcelizer) {
            // Cleared for each decoration, because a decoration may leave fields untouched;
            // otherwise the previous decoration's offsets would be counted twice.
            this.itemOffsets.set(0, 0, 0, 0);
            decoration.getItemOffsets(this.itemOffsets, listItemView, this.inspector);
            rect.left += this.itemOffsets.left;
            rect.top += this.itemOffsets.top;
            rect.right += this.itemOffsets.right;
            rect.bottom += this.itemOffsets.bottom;
        }
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        //noinspection ForLoopReplaceableByForEach
        for (Iterator iterator = this.inspector.RemoteActionCompatParcelizer.iterator(); iterator.hasNext(); ) {
            PropertyInspector.AudioAttributesCompatParcelizer decoration = (PropertyInspector.AudioAttributesCompatParcelizer) iterator.next();
            decoration.onDraw(canvas, this.inspector);
        }
        super.dispatchDraw(canvas);
        //noinspection ForLoopReplaceableByForEach
        for (Iterator iterator = this.inspector.RemoteActionCompatParcelizer.iterator(); iterator.hasNext(); ) {
            PropertyInspector.AudioAttributesCompatParcelizer decoration2 = (PropertyInspector.AudioAttributesCompatParcelizer) iterator.next();
            decoration2.onDrawOver(canvas, this.inspector);
        }
    }

    @Override
    protected final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // Places the children one below another, starting at the given left and top and carrying
        // the running top in i2. Example: i2 = 0, topMargin 8, inset top 4, measured height 50,
        // inset bottom 2 puts the child at top 12 and the next child at 64.
        for (int i5 = 0; i5 < this.getChildCount(); i5++) {
            View child = this.getChildAt(i5);
            this.computeInsets((InspectorItemView) child, this.insets);
            int n = i + this.insets.left;
            if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                n += layoutParams.leftMargin;
                i2 += layoutParams.topMargin;
            }
            int n3 = i2 + this.insets.top;
            child.layout(n, n3, child.getMeasuredWidth() + n, child.getMeasuredHeight() + n3);
            // Children are stacked vertically.
            i2 = n3 + (this.insets.bottom + child.getMeasuredHeight());
        }
    }

    @Override
    protected final void onMeasure(int i, int i2) {
        int height = MeasureSpec.getSize(i2);
        int n = MeasureSpec.getMode(i2);
        int width = MeasureSpec.getSize(i);
        int n2 = MeasureSpec.getMode(i);
        int v = this.getPaddingLeft() + this.getPaddingRight();

        // 1073741824 is MeasureSpec.EXACTLY, so an exact width is kept as given and is not
        // recomputed from the children.
        if (n2 != 1073741824) {
            int i3 = 0;
            width = v;
            while (i3 < this.getChildCount()) {
                View child = this.getChildAt(i3);
                this.measureChild(child, i, v, i2, 0);
                // Width is the largest child width plus that child's horizontal insets, but never
                // less than the horizontal padding.
                width = Math.max(child.getMeasuredWidth() + this.insets.left + this.insets.right, width);
                ++i3;
            }
        }
        if (n != 1073741824) {
            int paddingTop = this.getPaddingTop();
            final int paddingBottom = this.getPaddingBottom();
            this.verticalInsets = 0;
            int n4 = 0;
            height = paddingTop + paddingBottom;
            while (n4 < this.getChildCount()) {
                View child2 = this.getChildAt(n4);
                // The height used so far is passed in, so each child's height spec leaves room for
                // the children stacked above it.
                this.measureChild(child2, i, v, i2, height);
                height += child2.getMeasuredHeight() + this.insets.top + this.insets.bottom;
                this.verticalInsets += this.insets.top + this.insets.bottom;
                ++n4;
            }
        }
        this.setMeasuredDimension(width, height);
    }

    /**
     * Recomputes this.insets for the child as a side effect that callers rely on. It then counts
     * margins and decoration insets as used space before deriving both measure specs with
     * getChildMeasureSpec.
     */
    private void measureChild(View view, int i, int i2, int i3, int i4) {
        final LayoutParams layoutParams = view.getLayoutParams();
        this.computeInsets((InspectorItemView) view, this.insets);
        int n = i2;
        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
            n = i2 + marginLayoutParams.rightMargin + marginLayoutParams.leftMargin;
            i4 += marginLayoutParams.bottomMargin + marginLayoutParams.topMargin;
        }
        view.measure(ViewGroup.getChildMeasureSpec(i, this.insets.left + this.insets.right + n, layoutParams.width),
                ViewGroup.getChildMeasureSpec(i3, this.insets.top + this.insets.bottom + i4, layoutParams.height));
    }
}
