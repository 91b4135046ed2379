/*
 * Hosts a single property inspector inside a bottom sheet that stays the container's permanent
 * child. showInspector replaces any open inspector, can add a transparent overlay under the sheet,
 * notifies listeners to prepare and opens the sheet. The sheet's callback then reports display and
 * removal to listeners, and its hide path ends in clearInspector, which restores the sheet as the
 * only child and drops the inspector. Window insets and the extra bottom inset are combined in
 * updatePadding, which works only while an inspector is shown.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pspdfkit.internal.ce;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.mg;
import com.pspdfkit.internal.qb;
import com.pspdfkit.internal.qq;
import com.pspdfkit.internal.ve;
import com.pspdfkit.internal.views.inspector.bottomsheet.a;
import com.pspdfkit.ui.inspector.PropertyInspector;

import java.util.Iterator;

public class InspectorContainer
  extends CoordinatorLayout
  implements InspectorHost
{
  /**
   * Listeners told about each inspector's prepare, display and removal, in that order.
   */
  public final ve<InspectorHost.InspectorListener> listeners = new ve<>();
  /**
   * Created in initView and kept as a child for the container's whole life; clearInspector re-adds
   * it if anything else is present.
   */
  a<PropertyInspector> bottomSheet;
  /**
   * Extra bottom space from setBottomInset, added to systemBottomInset and reset to 0 when an
   * inspector is cleared.
   */
  private int bottomInset;
  /**
   * Result of ce.a for the current inspector; d() is called on it when clearing.
   */
  private ce.d cancelable;
  /**
   * Null when nothing is shown; package-private so the two listener classes can check it.
   */
  PropertyInspector currentInspector;
  private boolean drawUnderBottomInset = false;
  /**
   * Bottom window inset from the last fitSystemWindows call.
   */
  private int systemBottomInset;
  
  public InspectorContainer(Context paramContext)
  {
    super(paramContext);
    initView(paramContext, null, 0);
  }
  
  public InspectorContainer(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initView(paramContext, paramAttributeSet, 0);
  }
  
  public InspectorContainer(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initView(paramContext, paramAttributeSet, paramInt);
  }
  
  private void clearInspector()
  {
    if (cancelable != null) {
      cancelable.d();
    }
    ce.f(this);
    // An overlay from showInspector sits at index 0, so more than one child or a different first
    // child means the layout must be rebuilt with only the sheet; an empty container also takes
    // this path.
    if ((getChildCount() > 1) || (getChildAt(0) != bottomSheet))
    {
      removeAllViews();
      addView(bottomSheet);
    }
    if (currentInspector != null)
    {
      currentInspector.AudioAttributesCompatParcelizer();
      // Unsetting the cancel listener stops an InspectorCancelListener from acting on an inspector
      // that is no longer current.
      currentInspector.setCancelListener(null);
      currentInspector = null;
    }
    bottomInset = 0;
  }
  
  private void initView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    // Fills the parent in both directions (-1 is MATCH_PARENT).
    setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, new int[] { android.R.attr.elevation }, paramInt, 0);
    // Uses the android:elevation attribute when set, otherwise a dimension resource as default.
    int elevation = localTypedArray.getDimensionPixelOffset(0, paramContext.getResources().getDimensionPixelOffset(2131165760));
    localTypedArray.recycle();
    ComposeViewBinder.setElevation((View) this, (float) elevation);
    final InspectorContainer localInspectorContainer = this;
    bottomSheet = new a<>(getContext());
    bottomSheet.setCallback(new a.a_2()
    {
      private com.pspdfkit.internal.ui.a.b shownHandle;
      
      @Override
      public final void onHide(a paramAnonymousa)
      {
        // Listeners are told before clearInspector nulls currentInspector, so they still receive
        // the leaving inspector.
        if (currentInspector != null)
        {
          Iterator localIterator = listeners.iterator();
          while (localIterator.hasNext()) {
            ((InspectorHost.InspectorListener)localIterator.next()).onRemovePropertyInspector(currentInspector);
          }
          currentInspector.AudioAttributesCompatParcelizer();
          if (shownHandle != null)
          {
            qb.b(localInspectorContainer.getContext(), shownHandle);
            shownHandle = null;
          }
        }
        localInspectorContainer.clearInspector();
        ce.f(localInspectorContainer);
      }
      
      @Override
      public final void onShow(a paramAnonymousa)
      {
        if (currentInspector != null)
        {
          Iterator localIterator = listeners.iterator();
          while (localIterator.hasNext()) {
            ((InspectorHost.InspectorListener)localIterator.next()).onDisplayPropertyInspector(currentInspector);
          }
          // The previous handle is passed in and replaced; onHide later releases it through qb.b.
          shownHandle = qb.a(localInspectorContainer.getContext(), shownHandle);
        }
        if (currentInspector != null) {
          currentInspector.requestFocus();
        }
      }
    });
    // The sheet starts GONE (8) until an inspector opens it.
    bottomSheet.setVisibility(8);
    addView(bottomSheet);
  }
  
  private void updatePadding()
  {
    if (currentInspector == null) {
      return;
    }
    // Sheet and inspector both get the sum; e.g. systemBottomInset 48 and bottomInset 100 give
    // 148.
    bottomSheet.setBottomInset(systemBottomInset + bottomInset);
    PropertyInspector localPropertyInspector = currentInspector;
    int i = systemBottomInset;
    int j = bottomInset;
    // requestLayout only runs when the stored value changes.
    if (localPropertyInspector.read != i + j)
    {
      localPropertyInspector.read = (i + j);
      localPropertyInspector.requestLayout();
    }
    // Bottom padding stays 0 when drawing under the inset; otherwise it becomes systemBottomInset
    // only if the navigation bar is visible and mg.a(activity) is at least that inset. E.g. inset
    // 48, mg.a 48 gives padding 48; with the bar hidden j is 0, 0 >= 48 fails, padding is 0.
    i = 0;
    if (!drawUnderBottomInset)
    {
      Activity localActivity = qq.a(this);
      // navigation bar is shown when SYSTEM_UI_FLAG_HIDE_NAVIGATION is not set
      if ((localActivity.getWindow().getDecorView().getSystemUiVisibility() & 0x2) == 0) {
        j = 1;
      } else {
        j = 0;
      }
      if (j != 0) {
        j = mg.a(localActivity);
      } else {
        j = 0;
      }
      if (j >= systemBottomInset) {
        i = systemBottomInset;
      }
    }
    setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), i);
  }
  
  @Override
  public final void addListener(InspectorHost.InspectorListener paramInspectorListener)
  {
    listeners.a(paramInspectorListener);
  }
  
  @Override
  protected boolean fitSystemWindows(Rect paramRect)
  {
    // Left, top and right insets become margins; the bottom inset is kept apart and applied
    // through updatePadding instead.
    ViewGroup.LayoutParams localLayoutParams = getLayoutParams();
    if ((localLayoutParams instanceof ViewGroup.MarginLayoutParams))
    {
      ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams)localLayoutParams;
      localMarginLayoutParams.leftMargin = paramRect.left;
      localMarginLayoutParams.topMargin = paramRect.top;
      localMarginLayoutParams.rightMargin = paramRect.right;
      setLayoutParams(localMarginLayoutParams);
    }
    systemBottomInset = paramRect.bottom;
    updatePadding();
    // Returning false leaves the insets unconsumed.
    return false;
  }
  
  @Override
  public final boolean hideInspector(boolean paramBoolean)
  {
    // Returns false and does nothing when no inspector is open.
    if (currentInspector == null) {
      return false;
    }
    ce.e(this);
    bottomSheet.a(paramBoolean);
    return true;
  }
  
  @Override
  public final boolean isShowing(PropertyInspector paramPropertyInspector)
  {
    ik.a(paramPropertyInspector, "inspector");
    return currentInspector == paramPropertyInspector;
  }
  
  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    clearInspector();
  }
  
  @Override
  public void setBottomInset(int paramInt)
  {
    // Skips the relayout in updatePadding when the value is unchanged.
    if (bottomInset == paramInt) {
      return;
    }
    bottomInset = paramInt;
    updatePadding();
  }
  
  @Override
  public void setDrawUnderBottomInset(boolean paramBoolean)
  {
    if (drawUnderBottomInset != paramBoolean)
    {
      drawUnderBottomInset = paramBoolean;
      updatePadding();
    }
  }
  
  @Override
  public void setFitsSystemWindows(boolean paramBoolean)
  {
    // Ignores the argument and always passes false to the superclass.
    super.setFitsSystemWindows(false);
  }
  
  @Override
  public final boolean showInspector(PropertyInspector paramPropertyInspector, boolean paramBoolean)
  {
    // Showing the already current inspector is a no-op that returns false.
    if ((currentInspector != null) && (currentInspector == paramPropertyInspector)) {
      return false;
    }
    // An open inspector is closed first, passing false to bottomSheet.a.
    if (currentInspector != null)
    {
      ce.e(this);
      bottomSheet.a(false);
    }
    currentInspector = paramPropertyInspector;
    paramPropertyInspector.setCancelListener(new InspectorCancelListener(this));
    // When this inspector flag is set, a transparent, silent, full-size view goes in at index 0,
    // below the sheet, so touches outside the sheet reach DismissTouchListener.
    if (paramPropertyInspector.AudioAttributesCompatParcelizer)
    {
      View localView = new View(getContext());
      localView.setOnTouchListener(new DismissTouchListener(this));
      localView.setBackgroundColor(0);
      localView.setSoundEffectsEnabled(false);
      addView(localView, 0, new FrameLayout.LayoutParams(-1, -1));
    }
    // Runs after currentInspector is set, since updatePadding returns early while it is null.
    updatePadding();
    bottomSheet.setContentView(paramPropertyInspector);
    cancelable = ce.a(this, new InspectorKeyboardCallback(this, paramPropertyInspector));
    Iterator localIterator = listeners.iterator();
    while (localIterator.hasNext()) {
      ((InspectorHost.InspectorListener)localIterator.next()).onPreparePropertyInspector(currentInspector);
    }
    // The flag reaching bottomSheet.b is true only if the caller asked for it and cancelable.b()
    // is false.
    if ((!paramBoolean) || (cancelable.b())) {
      paramBoolean = false;
    }
    bottomSheet.b(paramBoolean);
    return true;
  }
}
