// Stand-in for PSPDFKit's obfuscated internal ui.a (PSPDFKit is not served by any registry): holds b, a handle that keeps the screen on.
package com.pspdfkit.internal.ui;

public final class a {
    private a() {
    }

    /** A keep-screen-on request; released through qb.b. */
    public static final class b {
        public boolean released;
    }
}
