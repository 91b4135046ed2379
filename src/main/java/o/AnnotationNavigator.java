/*
 * Connects navigation callbacks to a PdfFragment. An action event makes the fragment run its
 * action. An annotation target moves the fragment to the page stored in the annotation's
 * properties and selects the annotation there.
 */
package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.PdfFragment;

public final class AnnotationNavigator implements NavigationListeners.ActionHandler, NavigationListeners.AnnotationHandler {
   private final PdfFragment fragment;

   @Override
   public final void handleAction(ActionEvent event) {
      PdfAction action = event.action;
      // An event with no action is ignored, and the fragment is not called.
      if (action != null) {
         this.fragment.executeAction(action);
      }

   }

   @Override
   public final void navigateToAnnotation(TargetAnnotation annotation) {
      int pageIndex = annotation.properties.a(1, Integer.MIN_VALUE).intValue();
      // Only a non-negative index causes navigation. Any negative value leaves the fragment's page
      // and selection unchanged.
      if (pageIndex >= 0) {
         // The page change and the selection happen between beginNavigation and endNavigation, and
         // the page is set before the annotation is selected.
         this.fragment.beginNavigation();
         this.fragment.setPageIndex(pageIndex, false);
         this.fragment.setSelectedAnnotation(annotation);
         this.fragment.endNavigation();
      }
   }

   public AnnotationNavigator(PdfFragment fragment) {
      ik.a(fragment, "fragment");
      this.fragment = fragment;
   }
}
