package o;

import android.content.Context;

import com.pspdfkit.internal.uf;

/**
 * Base class for the annotation inspector with some common logic.
 */
abstract class AnnotationInspectorBase extends InspectorLayout implements AnnotationInspector {

  protected AnnotationInspectorBase(Context context, InspectorController controller) {
    super(context, controller);
  }

  public boolean isInspectorSupported() {
    return hasInspector();
  }

  @Override
  public void show(boolean animate) {
    // Shows inline when an inspector exists, otherwise detached; the analytics event fires only on
    // the detached path.
    if (hasInspector()) {
      showInline(animate);
    } else {
      showDetached(animate);
      // Log analytics that the annotation inspector was shown.
      uf.c().a("show_annotation_inspector").a();
    }
  }
}
