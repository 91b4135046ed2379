// Stand-in for PSPDFKit's obfuscated internal km (PSPDFKit is not served by any registry): thumbnail grid style.
package com.pspdfkit.internal;

import android.content.Context;

public final class km {
    /** Border colour. */
    public int a;
    /** Selected border colour. */
    public int b;
    /** Thumbnail width in px. */
    public int c;
    /** Thumbnail height in px. */
    public int d;

    public km(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        this.a = 0xFFCCCCCC;
        this.b = 0xFF2196F3;
        this.c = (int) (120 * density);
        this.d = (int) (160 * density);
    }
}
