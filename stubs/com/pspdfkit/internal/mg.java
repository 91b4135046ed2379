// Stand-in for PSPDFKit's obfuscated internal mg (PSPDFKit is not served by any registry): the navigation bar's height.
package com.pspdfkit.internal;

import android.app.Activity;

public final class mg {
    private mg() {
    }

    public static int a(Activity activity) {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
