// Stand-in for PSPDFKit's AnnotationEditingController (PSPDFKit is not served by any registry): the editing mode of
// a selected annotation.
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.annotations.Annotation;

public interface AnnotationEditingController {
    Annotation getCurrentlySelectedAnnotation();

    /** Removes the selected annotation from its page. */
    void deleteCurrentlySelectedAnnotation();
}
