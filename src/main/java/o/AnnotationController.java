/*
 * Declares what an annotation controller offers on top of its base interface: access to the
 * annotation manager and configuration, and actions on the currently selected annotation such as
 * saving, deleting, editing and audio recording and playback. It also binds and unbinds an
 * inspector controller.
 */
package o;

import com.pspdfkit.configuration.PdfConfiguration;

public interface AnnotationController
extends AnnotationControllerBase {
    public AnnotationManager getAnnotationManager();

    public Annotation getCurrentlySelectedAnnotation();

    public void saveCurrentlySelectedAnnotation();

    public void deleteCurrentlySelectedAnnotation();

    public void showEditedAnnotationPositionOnThePage(int pageIndex);

    public boolean shouldDisplayPicker();

    public boolean shouldDisplayRecordAudioButton();

    public boolean shouldDisplayPlayAudioButton();

    public void enterAudioRecordingMode();

    public void enterAudioPlaybackMode();

    public void startRecording();

    public void stopRecording();

    public void bindAnnotationInspectorController(InspectorController controller);

    public void unbindAnnotationInspectorController();

    public void toggleAnnotationInspector();

    /**
     * Both the old and new z-index are passed, so one call describes the whole change.
     */
    public void recordAnnotationZIndexEdit(Annotation annotation, int oldZIndex, int newZIndex);

    public void showAnnotationEditor(Annotation annotation);

    public PdfConfiguration getConfiguration();
}
