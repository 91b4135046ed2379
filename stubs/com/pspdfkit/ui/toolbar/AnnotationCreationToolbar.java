// Stand-in for PSPDFKit's AnnotationCreationToolbar (PSPDFKit is not served by any registry): the tools of the bound
// creation mode; a tool's item makes it the tool a tap on a page uses.
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

public class AnnotationCreationToolbar extends LinearLayout {
    private AnnotationCreationController controller;

    public AnnotationCreationToolbar(Context context) {
        super(context);
        addItem(android.view.View.generateViewId(), "Note", AnnotationTool.NOTE);
        addItem(com.prirero.sisii16.R.id.pspdf__annotation_creation_toolbar_item_highlight, "Highlight", AnnotationTool.HIGHLIGHT);
    }

    private void addItem(int id, String title, AnnotationTool tool) {
        Button item = new Button(getContext());
        item.setId(id);
        item.setText(title);
        item.setOnClickListener(view -> {
            if (controller != null) {
                controller.changeAnnotationCreationMode(tool);
            }
        });
        addView(item);
    }

    public void bindController(AnnotationCreationController controller) {
        this.controller = controller;
    }

    public void unbindController() {
        this.controller = null;
    }

}
