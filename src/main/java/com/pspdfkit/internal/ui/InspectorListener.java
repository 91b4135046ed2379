/*
 * Toggles the coordinator's views and the toolbar layout's focus handling as a property inspector
 * is shown and removed, undoing on removal what display did.
 */
package com.pspdfkit.internal.ui;

import com.pspdfkit.internal.ViewCoordinator;
import com.pspdfkit.ui.inspector.PropertyInspector;

import o.InspectorHost;

class InspectorListener implements InspectorHost.InspectorListener {
    /**
     * Both callbacks change this coordinator's views and toolbar layout, and the field is set once
     * in the constructor.
     */
    final UiViewCoordinator owner;

    InspectorListener(UiViewCoordinator coordinator) {
        this.owner = coordinator;
    }

    @Override // o.InspectorHost.InspectorListener
    public void onPreparePropertyInspector(PropertyInspector propertyInspector) {
    }

    /**
     * The views and focus change here together, and onRemovePropertyInspector reverses both, so
     * the two callbacks must stay in step.
     */
    @Override // o.InspectorHost.InspectorListener
    public void onDisplayPropertyInspector(PropertyInspector propertyInspector) {
        ((ViewCoordinator) this.owner.views).setEnabled(false);
        // FOCUS_BLOCK_DESCENDANTS while the inspector is shown
        this.owner.toolbarCoordinatorLayout.setDescendantFocusability(393216);
    }

    /**
     * Re-enables the views whether or not display ran for this inspector.
     */
    @Override // o.InspectorHost.InspectorListener
    public void onRemovePropertyInspector(PropertyInspector propertyInspector) {
        ((ViewCoordinator) this.owner.views).setEnabled(true);
        // FOCUS_AFTER_DESCENDANTS once the inspector is gone
        this.owner.toolbarCoordinatorLayout.setDescendantFocusability(262144);
    }
}
