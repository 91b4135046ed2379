/*
 * Keyboard-visibility callback. When the keyboard appears, nothing inside the inspector has focus,
 * and the container has pending input, it calls ce.e on the container and then its presenter's
 * a(false).
 */
package o;

import com.pspdfkit.internal.ce;
import com.pspdfkit.ui.inspector.PropertyInspector;

public final class FocusCallback implements ce.e
{
    private InspectorContainer inspectorContainer;
    private PropertyInspector inspector;

    public FocusCallback(final InspectorContainer inspectorContainer, final PropertyInspector inspector) {
        this.inspectorContainer = inspectorContainer;
        this.inspector = inspector;
    }

    @Override
    public final void a(final boolean keyboardVisible) {
        final InspectorContainer inspectorContainer2 = this.inspectorContainer;
        final PropertyInspector propertyInspector = this.inspector;
        // Nothing happens when the keyboard hides or when focus is already inside the inspector.
        if (keyboardVisible && propertyInspector.findFocus() == null && inspectorContainer2.pendingInput != null) {
            ce.e(inspectorContainer2);
            inspectorContainer2.presenter.a(false);
        }
    }
}
