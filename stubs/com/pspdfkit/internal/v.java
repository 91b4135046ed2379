// Stand-in for PSPDFKit's obfuscated internal v (PSPDFKit is not served by any registry): a StringBuilder started with a text.
package com.pspdfkit.internal;

public final class v {
    private v() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
