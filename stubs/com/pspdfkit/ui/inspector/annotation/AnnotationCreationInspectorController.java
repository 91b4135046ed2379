// Stand-in for PSPDFKit's AnnotationCreationInspectorController (PSPDFKit is not served by any registry): the
// property inspector of a creation mode.
package com.pspdfkit.ui.inspector.annotation;

import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public interface AnnotationCreationInspectorController {
    void bindController(AnnotationCreationController controller);

    void unbindController();
}
