package o;

import com.pspdfkit.ui.inspector.PropertyInspector;

/**
 * Contract for hosting one property inspector at a time, with inset control and lifecycle
 * listeners.
 */
public abstract interface InspectorHost {
  public abstract void addListener(InspectorHost.InspectorListener paramInspectorListener);
  
  /**
   * In InspectorContainer, returns false when no inspector is open.
   */
  public abstract boolean hideInspector(boolean paramBoolean);
  
  public abstract boolean isShowing(PropertyInspector paramPropertyInspector);
  
  public abstract void setBottomInset(int paramInt);
  
  public abstract void setDrawUnderBottomInset(boolean paramBoolean);
  
  /**
   * In InspectorContainer, returns false when the given inspector is already current, true
   * otherwise.
   */
  public abstract boolean showInspector(PropertyInspector paramPropertyInspector, boolean paramBoolean);
  
  /**
   * Callbacks in lifecycle order: prepare before the sheet opens, display once it shows, remove
   * when it hides.
   */
  public static abstract interface InspectorListener {
    public abstract void onDisplayPropertyInspector(PropertyInspector paramPropertyInspector);
    
    public abstract void onPreparePropertyInspector(PropertyInspector paramPropertyInspector);
    
    public abstract void onRemovePropertyInspector(PropertyInspector paramPropertyInspector);
  }
}
