// Stand-in for PSPDFKit's obfuscated internal ul (PSPDFKit is not served by any registry): resource entry names of ids, joined with ", ".
package com.pspdfkit.internal;

import android.content.Context;

import java.util.Collection;

public final class ul {
    private ul() {
    }

    public static String a(Collection<Integer> ids, Context context) {
        StringBuilder out = new StringBuilder();
        for (Integer id : ids) {
            if (out.length() > 0) {
                out.append(", ");
            }
            try {
                out.append(context.getResources().getResourceEntryName(id));
            } catch (RuntimeException e) {
                out.append(id);
            }
        }
        return out.toString();
    }
}
