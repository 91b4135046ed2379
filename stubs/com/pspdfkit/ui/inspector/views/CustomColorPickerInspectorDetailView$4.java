// Stand-in for PSPDFKit's CustomColorPickerInspectorDetailView palette listener owner (PSPDFKit is not served by any
// registry): ties a palette listener to its picker view.
package com.pspdfkit.ui.inspector.views;

public class CustomColorPickerInspectorDetailView$4 {
    public final CustomColorPickerInspectorDetailView this$0;

    public CustomColorPickerInspectorDetailView$4(CustomColorPickerInspectorDetailView view) {
        this.this$0 = view;
    }
}
