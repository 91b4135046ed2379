// Stand-in for PSPDFKit's obfuscated internal l9 (PSPDFKit is not served by any registry): file paths of document sources.
package com.pspdfkit.internal;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class l9 {
    private l9() {
    }

    /** The file path of a file uri, or null where the uri is not a local file. */
    public static String a(Context context, Uri uri) {
        if (uri != null && "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /** The size in bytes of a source that is a local file (path or File); 0 otherwise. */
    public static long a(Object source) {
        if (source instanceof File) {
            return ((File) source).length();
        }
        if (source instanceof String) {
            return new File((String) source).length();
        }
        return 0L;
    }
}
