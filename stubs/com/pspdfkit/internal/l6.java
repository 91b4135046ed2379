// Stand-in for PSPDFKit's obfuscated internal l6 (PSPDFKit is not served by any registry): screen-size checks.
package com.pspdfkit.internal;

import android.content.Context;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.page.PageLayoutMode;

public final class l6 {
    private l6() {
    }

    /** Whether the smallest screen width is at least the given dp. */
    public static boolean a(Context context, int minWidthDp) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= minWidthDp;
    }

    /** Whether pages are shown in pairs: DOUBLE always, AUTO on a landscape screen. */
    public static boolean a(Context context, ld document, PdfConfiguration configuration) {
        PageLayoutMode mode = configuration == null ? PageLayoutMode.SINGLE : configuration.getLayoutMode();
        if (mode == PageLayoutMode.AUTO) {
            return context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
                    && document != null && document.getPageCount() > 1;
        }
        return mode == PageLayoutMode.DOUBLE;
    }
}
