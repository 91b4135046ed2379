// Stand-in for PSPDFKit's AnnotationEditingInspectorController (PSPDFKit is not served by any registry): the
// property inspector of an editing mode.
package com.pspdfkit.ui.inspector.annotation;

import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

public interface AnnotationEditingInspectorController {
    void bindController(AnnotationEditingController controller);

    void unbindController();
}
