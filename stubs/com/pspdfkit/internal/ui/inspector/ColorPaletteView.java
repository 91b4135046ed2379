// Stand-in for PSPDFKit's obfuscated internal ui.inspector.ColorPaletteView (PSPDFKit is not served by any registry): a row of colour swatches.
package com.pspdfkit.internal.ui.inspector;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class ColorPaletteView extends LinearLayout {
    public interface a {
        void a(ColorPaletteView view, int color);
    }

    private a listener;
    private boolean showSelectionIndicator = true;
    private int selectedColor;

    public ColorPaletteView(Context context) {
        super(context);
    }

    public void setOnColorSelectedListener(a listener) {
        this.listener = listener;
    }

    public void setAvailableColors(List<Integer> colors) {
        removeAllViews();
        for (int color : colors) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                if (listener != null) {
                    listener.a(this, color);
                }
            });
            addView(swatch, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    public void setShowSelectionIndicator(boolean show) {
        this.showSelectionIndicator = show;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
