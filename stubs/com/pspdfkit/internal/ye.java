// Stand-in for PSPDFKit's obfuscated internal ye (PSPDFKit is not served by any registry): a string resource looked up for a view.
package com.pspdfkit.internal;

import android.content.Context;
import android.view.View;

public final class ye {
    private ye() {
    }

    public static String a(Context context, int stringRes, View view) {
        return context.getString(stringRes);
    }
}
