// Stand-in for PSPDFKit's obfuscated internal kk (PSPDFKit is not served by any registry): annotation and document naming helpers.
package com.pspdfkit.internal;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public final class kk {
    /** Tool ids that have an inspector title of their own: none in the stand-in. */
    public static final List<Integer> a_3 = Collections.emptyList();

    private kk() {
    }

    /** The display name for a document or export: "Document" when nothing better is known. */
    public static String a(Context context, Object document) {
        return "Document";
    }

    /** The inspector title string for a tool. */
    public static int a(int tool) {
        return tool;
    }

    /** Whether an annotation is one the user can edit: the stand-in treats every annotation so. */
    public static boolean n(Object annotation) {
        return annotation != null;
    }
}
