/*
 * Cancel callback that InspectorContainer.showInspector installs on each inspector it shows; when
 * fired it closes that inspector the same way as hideInspector(true).
 */
package o;

import com.pspdfkit.internal.ce;
import com.pspdfkit.ui.inspector.PropertyInspector;

public final class InspectorCancelListener implements PropertyInspector.RemoteActionCompatParcelizer {
  private InspectorContainer container;

  public InspectorCancelListener(InspectorContainer inspectorContainer) {
    container = inspectorContainer;
  }

  @Override
  public final void IconCompatParcelizer() {
    // clearInspector unsets this listener, but the null check still keeps a late call from acting
    // when nothing is shown.
    if (container.currentInspector != null) {
      ce.e(container);
      container.bottomSheet.a(true);
    }
  }
}
