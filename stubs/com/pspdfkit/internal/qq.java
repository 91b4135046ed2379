// Stand-in for PSPDFKit's obfuscated internal qq (PSPDFKit is not served by any registry): the activity that a view belongs to.
package com.pspdfkit.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class qq {
    private qq() {
    }

    public static Activity a(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
