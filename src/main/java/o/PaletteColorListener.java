/*
 * Reacts to a color picked in a palette view on behalf of a CustomColorPickerInspectorDetailView$4
 * owner, whose this$0 supplies the views and static helpers it calls.
 */
package o;

import com.pspdfkit.internal.ui.inspector.ColorPaletteView;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView$4;

/**
 * A listener for the palette color.
 */
public final class PaletteColorListener implements ColorPaletteView.a {
    private CustomColorPickerInspectorDetailView$4 owner;

    public PaletteColorListener(CustomColorPickerInspectorDetailView$4 owner) {
        this.owner = owner;
    }

    @Override
    public final void a(ColorPaletteView view, int i) {
        CustomColorPickerInspectorDetailView$4 owner = this.owner;

        // All three views from owner.this$0 lose the selection indicator before the picked view
        // gets it back, so among these only the picked one ends up showing it.
        CustomColorPickerInspectorDetailView.read(owner.this$0).setShowSelectionIndicator(false);
        CustomColorPickerInspectorDetailView.IconCompatParcelizer(owner.this$0).setShowSelectionIndicator(false);
        CustomColorPickerInspectorDetailView.AudioAttributesImplApi26Parcelizer(owner.this$0).setShowSelectionIndicator(false);
        view.setShowSelectionIndicator(true);

        CustomColorPickerInspectorDetailView.IconCompatParcelizer(owner.this$0, i);

        // i also goes to AudioAttributesCompatParcelizer unless the picked view is the one
        // AudioAttributesImplApi26Parcelizer returns.
        if (view != CustomColorPickerInspectorDetailView.AudioAttributesImplApi26Parcelizer(owner.this$0)) {
            CustomColorPickerInspectorDetailView.AudioAttributesCompatParcelizer(owner.this$0, i);
        }
    }
}
