/*
 * Keeps a property inspector in step with the active tool of a bound AnnotationCreationController.
 * bindController drops any earlier controller, builds a t0 helper from the new one, registers the
 * mode listener and refreshes the inspector. After that, mode changes trigger a refresh and
 * leaving creation mode hides the inspector. refreshInspector either fills the inspector with the
 * helper's items and a title, or hides it whenever any input is missing or no items come back.
 * unbindController reverses the binding and hides the inspector.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.s0;
import com.pspdfkit.internal.t0;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.List;

public final class AnnotationCreationInspectorController extends BaseInspectorController
        implements AnnotationInspectorController {

    /**
     * Created once in the constructor and handed to the inspector again on every successful
     * refresh.
     */
    private final PropertyInspector.AudioAttributesCompatParcelizer inspectorPresenter;
    /**
     * Null until bindController runs and null again after unbindController; every reader checks it
     * first.
     */
    private AnnotationCreationController controller;
    /**
     * Registered only while a controller is bound; entering the mode does nothing, since
     * bindController has already refreshed.
     */
    private final AnnotationCreationListeners.OnAnnotationCreationModeChangeListener creationModeListener =
            new AnnotationCreationListeners.OnAnnotationCreationModeChangeListener() {
                @Override
                public void onEnterAnnotationCreationMode(AnnotationCreationController controller) {
                }

                @Override
                public void onChangeAnnotationCreationMode(AnnotationCreationController controller) {
                    refreshInspector();
                }

                @Override
                public void onExitAnnotationCreationMode(AnnotationCreationController AnnotationCreationController) {
                    hideInspector();
                }
            };

    public AnnotationCreationInspectorController(final Context context, InspectorCoordinatorController coordinatorController) {
        super(context, coordinatorController);
        getInspector().setId(com.prirero.sisii16.R.id.pspdf__annotation_creation_inspector);

        inspectorPresenter = new s0(context, null);
    }

    /**
     * Any missing piece (inspector not visible, controller, tool, variant or helper) hides the
     * inspector instead of leaving old views on screen.
     */
    private void refreshInspector() {
        if (!super.isInspectorVisible() || controller == null || controller.getActiveAnnotationTool() == null ||
                controller.getActiveAnnotationToolVariant() == null || inspectorHelper == null) {
            hideInspector();
            return;
        }

        final List<InspectorItem> inspectorViews = inspectorHelper.a(
                controller.getActiveAnnotationTool(),
                controller.getActiveAnnotationToolVariant());
        // An empty item list hides the inspector rather than showing it with no content.
        if (inspectorViews.isEmpty()) {
            hideInspector();
            return;
        }

        getInspector().IconCompatParcelizer(inspectorPresenter);
        getInspector().setInspectorViews(inspectorViews, true);
        // The title follows a three-way choice. ERASER gets the first id. INSTANT_COMMENT_MARKER
        // and INSTANT_HIGHLIGHT_COMMENT both fail the inner test and get the second id. Any other
        // tool gets kk.a of its ResultReceiver value.
        AnnotationTool activeTool = controller.getActiveAnnotationTool();
        // The list itself is not used here.
        List<Integer> toolIds = kk.a_3;
        // Raw string resource ids for the eraser and instant comment titles.
        getInspector().setTitle(activeTool == AnnotationTool.ERASER ? 2132017455
                : activeTool != AnnotationTool.INSTANT_COMMENT_MARKER
                && activeTool != AnnotationTool.INSTANT_HIGHLIGHT_COMMENT
                ? kk.a(activeTool.ResultReceiver) : 2132017460);
    }

    /**
     * Rebuilt for each bound controller and set to null on unbind, so a null value also means
     * nothing can be shown.
     */
    private t0 inspectorHelper;

    @Override
    public boolean hasController() {
        return controller != null;
    }

    /**
     * Unlike refreshInspector, this does not require a variant; a null variant is passed on to b
     * as it is.
     */
    @Override
    public boolean supportsActiveTool() {
        return inspectorHelper != null
                && controller != null
                && controller.getActiveAnnotationTool() != null
                && inspectorHelper.b(controller.getActiveAnnotationTool(),
                controller.getActiveAnnotationToolVariant());
    }

    @Override
    public void bindController(final AnnotationCreationController AnnotationCreationController) {
        // Unbinding first removes the previous controller's listener and binding, so only one
        // controller at a time is wired to this inspector.
        unbindController();

        this.controller = AnnotationCreationController;
        // Must exist before the refresh below, which hides the inspector when the helper is null.
        this.inspectorHelper = new t0(AnnotationCreationController);

        AnnotationCreationController.bindAnnotationInspectorController(this);
        AnnotationCreationController.getAnnotationManager().addOnAnnotationCreationModeChangeListener(creationModeListener);

        refreshInspector();
        onControllerBound();
    }

    @Override
    public void unbindController() {
        if (hasController()) {
            // The listener is removed before the controller is set to null, because the controller
            // is the only route to its annotation manager.
            controller.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(creationModeListener);
            controller.unbindAnnotationInspectorController();
            controller = null;
        }
        // Runs even with no controller, so calling unbind twice just clears the state and hides
        // again.
        inspectorHelper = null;
        hideInspector();
    }

    @Override
    public void onPreparePropertyInspector(PropertyInspector propertyInspector) {
        super.onPreparePropertyInspector(propertyInspector);

        // Refreshes after the superclass step, so the prepared inspector shows the tool that is
        // active right now.
        refreshInspector();
    }
}
