/*
 * Lays out children in a horizontal row and records the children added through addView(View). When
 * spacersEnabled is set, each Spacer child gets an equal share of the width left after the
 * non-spacer children and their margins, the padding and a fixed 10dp reserve. Measuring runs the
 * normal LinearLayout pass first, then computes that share, then re-measures each child.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpacerLinearLayout
  extends LinearLayout
{
  public static final class FixedWidthSpacer
    extends View
  {
    public FixedWidthSpacer(Context param, int width)
    {
      super(param);
      setMinimumWidth(width);
    }
  }

  public static final class Spacer
    extends View
  {
    public Spacer(Context paramContext)
    {
      super(paramContext);
    }
  }


	/**
	 * Filled only by the single-argument addView override, so children added through other
	 * overloads are not counted.
	 */
	public final List<View> children = new ArrayList();
	private int spacerWidth = 0;
	public boolean spacersEnabled = false;
	
	public SpacerLinearLayout(Context param, AttributeSet attrs)
	{
		super(param, attrs);
		// 0 is LinearLayout.HORIZONTAL.
		setOrientation(0);
	}
	
	@Override
  public void addView(View child)
  {
    children.add(child);
    super.addView(child);
  }

  // Shares the width left over by the other children equally among the spacers.
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int i = 0;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (!spacersEnabled) {
      return;
    }
    List<View> localList = this.children;
    if (localList != null && !localList.isEmpty() && spacersEnabled)
    {
      int measuredWidth = getMeasuredWidth();
      int paddingLeft = getPaddingLeft();
      int paddingRight = getPaddingRight();
      // A fixed 10dp is held back from the space shared among spacers.
      int margin = (int)DeviceUtils.dpToPx(10.0F);
      int j = 0;
      int k = 0;
      Iterator localIterator = this.children.iterator();
      while (localIterator.hasNext())
      {
        View localView = (View)localIterator.next();
        if (!(localView instanceof Spacer))
        {
          j += localView.getMeasuredWidth();
          ViewGroup.MarginLayoutParams localLayoutParams = (LinearLayout.LayoutParams)localView.getLayoutParams();
          if (localLayoutParams != null) {
            j = j + localLayoutParams.leftMargin + localLayoutParams.rightMargin;
          }
        }
        else
        {
          k++;
        }
      }
      if (k == 0) {
        i = 0;
      } else {
        // Example: measured width 400, padding 10 and 10, reserve 20px, non-spacer total 200 and
        // two spacers give (400-20-20-200)/2 = 80 each. Integer division drops any remainder.
        i = (measuredWidth - (paddingLeft + paddingRight) - margin - j) / k;
      }
      // Clamped when the non-spacer children already overflow the row.
      if (i < 0) {
        i = 0;
      }
    }
    // Stays 0 when the children list is empty, so no spacer is touched.
    spacerWidth = i;
    if (i == 0) {
      return;
    }
    Iterator localIterator = this.children.iterator();
    while (localIterator.hasNext())
    {
      View localView = (View)localIterator.next();
      if ((localView instanceof Spacer))
      {
        if (localView.getParent() == null) {
          // A spacer that is not yet attached is inserted at the front through super, so it is not
          // added to children a second time.
          super.addView(localView, 0);
        }
        ((LinearLayout.LayoutParams)localView.getLayoutParams()).width = this.spacerWidth;
        localView.setMinimumWidth(this.spacerWidth);
      }
      else
      {
        ViewGroup.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)localView.getLayoutParams();
        if (localLayoutParams != null) {
          // -2 is WRAP_CONTENT.
          localLayoutParams.width = -2;
        }
      }
      // Measures with zero specs, which are UNSPECIFIED mode with size 0. This layout's own
      // measured size from the earlier super call is not recomputed.
      localView.measure(0, 0);
    }
  }
}
