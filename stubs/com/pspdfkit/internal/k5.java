// Stand-in for PSPDFKit's obfuscated internal k5 (PSPDFKit is not served by any registry): colour conversions.
package com.pspdfkit.internal;

public final class k5 {
    private k5() {
    }

    /** The colour made fully opaque, as the PDF colour properties hold it. */
    public static int d(int color) {
        return color | 0xFF000000;
    }
}
