// Stand-in for PSPDFKit's obfuscated internal ef (PSPDFKit is not served by any registry): toolbar colours (background, popup theme, title).
package com.pspdfkit.internal;

public final class ef {
    private final int background;
    private final int popupTheme;
    private final int titleColor;

    public ef(int background, int popupTheme, int titleColor) {
        this.background = background;
        this.popupTheme = popupTheme;
        this.titleColor = titleColor;
    }

    public int a() {
        return background;
    }

    public int b() {
        return popupTheme;
    }

    public int c() {
        return titleColor;
    }
}
