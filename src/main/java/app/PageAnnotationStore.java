/*
 * Contract for page-level annotation storage: each add, remove, lookup and z-order operation comes
 * in a blocking form and an asynchronous form, and registered AnnotationListeners hear about
 * creations, removals, updates and reordering.
 */
package app;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.AnnotationZIndexMove;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

public interface PageAnnotationStore {
    /**
     * Reading this field initializes the interface, which runs ensureEnumLoaded once; the value is
     * always true.
     */
    public static final boolean loaded = ensureEnumLoaded();

    // Forces the annotation type enum to be loaded
    static boolean ensureEnumLoaded() {
        // Building the full set and discarding it forces AnnotationType to be loaded and
        // initialized.
        EnumSet.allOf(AnnotationType.class);
        return true;
    }

    public interface AnnotationListener {
        void onAnnotationCreated(PdfAnnotation annotation);
        void onAnnotationRemoved(PdfAnnotation annotation);
        void onAnnotationUpdated(PdfAnnotation annotation);
        /**
         * Gets the page index together with the annotation order before and after the change.
         */
        void onAnnotationZOrderChanged(int pageIndex, List<PdfAnnotation> oldOrder, List<PdfAnnotation> newOrder);
    }

    void addAnnotationToPage(PdfAnnotation annotation);
    CompletionSignal addAnnotationToPageAsync(PdfAnnotation annotation);
    void addOnAnnotationUpdatedListener(AnnotationListener listener);
    List<PdfAnnotation> getAllAnnotationsOfType(EnumSet<AnnotationType> annotationTypes);
    Observable<PdfAnnotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> annotationTypes);
    /**
     * This overload limits the query to the range given by startPage and endPage.
     */
    Observable<PdfAnnotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> annotationTypes, int startPage, int endPage);
    /**
     * Finds one annotation by its page index and annotation id.
     */
    OptionalResult<PdfAnnotation> getAnnotationAsync(int pageIndex, int annotationId);
    List<PdfAnnotation> getAnnotations(int pageIndex);
    List<PdfAnnotation> getAnnotations(Collection<Integer> pageIndexes);
    Observable<List<PdfAnnotation>> getAnnotationsAsync(int pageIndex);
    Observable<List<PdfAnnotation>> getAnnotationsAsync(Collection<Integer> pageIndexes);
    /**
     * getZIndex and getZIndexAsync report the same position, one blocking and one asynchronous.
     */
    int getZIndex(PdfAnnotation annotation);
    SingleResult<Integer> getZIndexAsync(PdfAnnotation annotation);
    boolean hasUnsavedChanges();
    /**
     * Moves to an absolute z-index, while the next overload moves by an AnnotationZIndexMove step.
     */
    CompletionSignal moveAnnotationAsync(PdfAnnotation annotation, int annotationZIndex);
    CompletionSignal moveAnnotationAsync(PdfAnnotation annotation, AnnotationZIndexMove annotationZIndexMove);
    void removeAnnotationFromPage(PdfAnnotation annotation);
    CompletionSignal removeAnnotationFromPageAsync(PdfAnnotation annotation);
    void removeOnAnnotationUpdatedListener(AnnotationListener listener);
}
