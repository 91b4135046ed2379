// Stand-in for PSPDFKit's AnnotationEditingToolbar (PSPDFKit is not served by any registry): the actions on the
// annotation the bound editing mode has selected (delete).
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

public class AnnotationEditingToolbar extends LinearLayout {
    private AnnotationEditingController controller;

    public AnnotationEditingToolbar(Context context) {
        super(context);
        Button delete = new Button(context);
        delete.setText("Delete");
        delete.setOnClickListener(view -> {
            if (controller != null) {
                controller.deleteCurrentlySelectedAnnotation();
            }
        });
        addView(delete);
    }

    public void bindController(AnnotationEditingController controller) {
        this.controller = controller;
    }

    public void unbindController() {
        this.controller = null;
    }
}
