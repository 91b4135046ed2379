// Stand-in for PSPDFKit's FontPickerInspectorView (PSPDFKit is not served by any registry): holds write, told of the picked font.
package com.pspdfkit.ui.inspector.views;

public final class FontPickerInspectorView {
    private FontPickerInspectorView() {
    }

    public interface write {
        void onFontSelected(Object font);
    }
}
