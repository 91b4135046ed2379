// Stand-in for PSPDFKit's AnnotationCreationController (PSPDFKit is not served by any registry): the annotation
// creation mode of a fragment, with the tool that a tap on a page uses.
package com.pspdfkit.ui.special_mode.controller;

public interface AnnotationCreationController {
    AnnotationTool getActiveAnnotationTool();

    void changeAnnotationCreationMode(AnnotationTool tool);
}
