// Stand-in for PSPDFKit's obfuscated internal n8 (PSPDFKit is not served by any registry): inverts a colour (night mode), keeping alpha.
package com.pspdfkit.internal;

public final class n8 {
    private n8() {
    }

    public static int a(int color) {
        return (color & 0xFF000000) | (~color & 0x00FFFFFF);
    }
}
