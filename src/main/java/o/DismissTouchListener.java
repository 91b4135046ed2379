/*
 * Closes the open inspector of an InspectorContainer when the transparent overlay view that
 * showInspector adds is touched, doing the same steps as hideInspector(true).
 */
package o;

import android.view.MotionEvent;
import android.view.View;

import com.pspdfkit.internal.ce;

public final class DismissTouchListener implements View.OnTouchListener {
  /**
   * The container whose currentInspector and bottomSheet this listener reads; set once in the
   * constructor.
   */
  private InspectorContainer container;

  public DismissTouchListener(InspectorContainer inspectorContainer) {
    container = inspectorContainer;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    if (container.currentInspector != null) {
      ce.e(container);
      container.bottomSheet.a(true);
    }
    // Returning false leaves the event unconsumed by this listener, whether or not an inspector
    // was open.
    return false;
  }
}
