// Stand-in for PSPDFKit's obfuscated internal p5 (PSPDFKit is not served by any registry): the render settings taken from a configuration.
package com.pspdfkit.internal;

import com.pspdfkit.configuration.PdfConfiguration;

public final class p5 {
    public int pageColor = 0xFFFFFFFF;
    public boolean invertColors;

    private p5() {
    }

    public static p5 c(PdfConfiguration configuration, ld document) {
        p5 settings = new p5();
        if (configuration != null) {
            settings.invertColors = configuration.isInvertColors();
        }
        return settings;
    }
}
