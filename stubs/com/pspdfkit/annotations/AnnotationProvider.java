// Stand-in for PSPDFKit's AnnotationProvider (PSPDFKit is not served by any registry): the annotations of an opened
// document. The stand-in reads none from the file; it records those added, which are the document's changes, and tells
// its listeners (the views that draw them) of each added or removed.
package com.pspdfkit.annotations;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnnotationProvider {
    private final List<Annotation> annotations = new ArrayList<>();
    private boolean unsavedChanges;
    private final List<OnAnnotationUpdatedListener> listeners = new CopyOnWriteArrayList<>();

    /** Told of an annotation added or removed. */
    public interface OnAnnotationUpdatedListener {
        void onAnnotationUpdated(Annotation annotation);
    }

    public void addOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener) {
        listeners.add(listener);
    }

    public void addAnnotationToPage(Annotation annotation) {
        synchronized (this) {
            annotations.add(annotation);
            annotation.internalData.attached = true;
            unsavedChanges = true;
        }
        for (OnAnnotationUpdatedListener listener : listeners) {
            listener.onAnnotationUpdated(annotation);
        }
    }

    public void removeAnnotationFromPage(Annotation annotation) {
        synchronized (this) {
            if (!annotations.remove(annotation)) {
                return;
            }
            annotation.internalData.attached = false;
            unsavedChanges = true;
        }
        for (OnAnnotationUpdatedListener listener : listeners) {
            listener.onAnnotationUpdated(annotation);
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
