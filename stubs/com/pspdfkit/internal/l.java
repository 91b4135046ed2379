// Stand-in for PSPDFKit's obfuscated internal l (PSPDFKit is not served by any registry): reads the toolbar colours from the context's theme.
package com.pspdfkit.internal;

import android.content.Context;
import android.content.res.TypedArray;

public final class l {
    private final Context context;

    public l(Context context) {
        this.context = context;
    }

    public ef c() {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary, android.R.attr.textColorPrimary});
        try {
            return new ef(a.getColor(0, 0xFF000000), 0, a.getColor(1, 0xFFFFFFFF));
        } finally {
            a.recycle();
        }
    }
}
