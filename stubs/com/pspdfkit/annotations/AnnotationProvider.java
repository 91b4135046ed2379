// Stand-in for PSPDFKit's AnnotationProvider (PSPDFKit is not served by any registry): the annotations of an opened
// document. The stand-in reads none from the file; it records those added, which are the document's changes.
package com.pspdfkit.annotations;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class AnnotationProvider {
    private final List<Annotation> annotations = new ArrayList<>();
    private boolean unsavedChanges;

    public synchronized void addAnnotationToPage(Annotation annotation) {
        annotations.add(annotation);
        annotation.internalData.attached = true;
        unsavedChanges = true;
    }

    public synchronized void removeAnnotationFromPage(Annotation annotation) {
        if (annotations.remove(annotation)) {
            annotation.internalData.attached = false;
            unsavedChanges = true;
        }
    }

    public synchronized List<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types) {
        List<Annotation> found = new ArrayList<>();
        for (Annotation annotation : annotations) {
            if (types.contains(annotation.getType())) {
                found.add(annotation);
            }
        }
        return found;
    }

    public synchronized boolean hasUnsavedChanges() {
        return unsavedChanges;
    }
}
