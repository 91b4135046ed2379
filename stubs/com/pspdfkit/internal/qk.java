// Stand-in for PSPDFKit's obfuscated internal qk (PSPDFKit is not served by any registry): the page-to-view matrix of a PDF fragment.
package com.pspdfkit.internal;

import android.graphics.Matrix;

public final class qk {
    private qk() {
    }

    /** Fills matrix with the current page's PDF-to-view transformation (identity in the stand-in). */
    public static void a(Object fragment, Matrix matrix) {
        matrix.reset();
    }
}
