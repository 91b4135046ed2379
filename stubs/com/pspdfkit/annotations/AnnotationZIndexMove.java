// Stand-in for PSPDFKit's AnnotationZIndexMove (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.annotations;

public enum AnnotationZIndexMove {
    MOVE_TO_FRONT, MOVE_FORWARD, MOVE_BACKWARD, MOVE_TO_BACK;
}
