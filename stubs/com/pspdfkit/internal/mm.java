// Stand-in for PSPDFKit's obfuscated internal mm (PSPDFKit is not served by any registry): note hinter style.
package com.pspdfkit.internal;

import android.content.Context;

public final class mm {
    public int a;
    public int b;
    public float c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
    public int i;

    public mm(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        a = 0xFFFFFFFF;
        b = 0xFF9E9E9E;
        c = density;
        d = (int) (4 * density);
        e = (int) (4 * density);
        f = (int) (8 * density);
        g = (int) (8 * density);
        h = (int) (24 * density);
        i = (int) (24 * density);
    }
}
