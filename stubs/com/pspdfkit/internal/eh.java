// Stand-in for PSPDFKit's obfuscated internal eh (PSPDFKit is not served by any registry): the note and free-text annotation editor.
package com.pspdfkit.internal;

public class eh extends a1 {
    public eh() {
    }
}
