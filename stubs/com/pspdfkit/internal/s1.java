// Stand-in for PSPDFKit's obfuscated internal s1 (PSPDFKit is not served by any registry): the annotation cache backed by the document. The
// stand-in reads no annotations from PDF files, so no lookup finds one.
package com.pspdfkit.internal;

public class s1 implements dd {
    @SuppressWarnings("unchecked")
    public <T> T getAnnotation(int pageIndex, int objectNumber) {
        return null;
    }
}
