// Stand-in for PSPDFKit's DefaultAnnotationEditingInspectorController (PSPDFKit is not served by any registry): the
// stand-in has no property inspector (colours, sizes); it keeps the bound mode and shows its layout while bound.
package com.pspdfkit.ui.inspector.annotation;

import android.content.Context;
import android.view.View;

import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

public class DefaultAnnotationEditingInspectorController implements AnnotationEditingInspectorController {
    private final PropertyInspectorCoordinatorLayout layout;
    private AnnotationEditingController controller;

    public DefaultAnnotationEditingInspectorController(Context context, PropertyInspectorCoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void bindController(AnnotationEditingController controller) {
        this.controller = controller;
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void unbindController() {
        this.controller = null;
        layout.setVisibility(View.GONE);
    }
}
