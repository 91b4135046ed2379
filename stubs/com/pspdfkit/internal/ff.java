// Stand-in for PSPDFKit's obfuscated internal ff (PSPDFKit is not served by any registry): the theme that the viewer's views use.
package com.pspdfkit.internal;

import android.content.Context;

public final class ff {
    private ff() {
    }

    /** The context's own theme resource (the stand-in has no viewer theme of its own). */
    public static int b(Context context) {
        return context.getApplicationInfo().theme;
    }
}
