// Stand-in for PSPDFKit's obfuscated internal la (PSPDFKit is not served by any registry): the options of one page render.
package com.pspdfkit.internal;

public final class la {
    public final ld document;
    public final int pageIndex;
    public final int width;
    public final int height;
    public final p5 settings;

    la(b document) {
        this.document = document.document;
        this.pageIndex = document.pageIndex;
        this.width = document.width;
        this.height = document.height;
        this.settings = document.settings;
    }

    public static final class b extends b4.a {
        public b(ld document, int pageIndex) {
            super(document, pageIndex);
        }

        public la b() {
            return new la(this);
        }
    }
}
