// Stand-in for PSPDFKit's CustomColorPickerInspectorDetailView (PSPDFKit is not served by any registry): three colour
// palettes (hue, shade, recent) and the picked colour.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.widget.LinearLayout;

import com.pspdfkit.internal.ui.inspector.ColorPaletteView;

public class CustomColorPickerInspectorDetailView extends LinearLayout {
    private final ColorPaletteView hues;
    private final ColorPaletteView shades;
    private final ColorPaletteView recent;
    private int color;
    private int shadeBase;

    public CustomColorPickerInspectorDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        hues = new ColorPaletteView(context);
        shades = new ColorPaletteView(context);
        recent = new ColorPaletteView(context);
        addView(hues);
        addView(shades);
        addView(recent);
    }

    public int getColor() {
        return color;
    }

    public static ColorPaletteView read(CustomColorPickerInspectorDetailView view) {
        return view.hues;
    }

    public static ColorPaletteView IconCompatParcelizer(CustomColorPickerInspectorDetailView view) {
        return view.shades;
    }

    public static ColorPaletteView AudioAttributesImplApi26Parcelizer(CustomColorPickerInspectorDetailView view) {
        return view.recent;
    }

    /** Takes the colour as the picked one. */
    public static void IconCompatParcelizer(CustomColorPickerInspectorDetailView view, int color) {
        view.color = color;
    }

    /** Takes the colour as the base of the shades palette. */
    public static void AudioAttributesCompatParcelizer(CustomColorPickerInspectorDetailView view, int color) {
        view.shadeBase = color;
    }
}
