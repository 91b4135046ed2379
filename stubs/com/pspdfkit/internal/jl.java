// Stand-in for PSPDFKit's obfuscated internal jl (PSPDFKit is not served by any registry): extracts the reader text of a document (the stand-in reads no text).
package com.pspdfkit.internal;

public class jl {
    private final Object document;
    private final Object view;

    public jl(Object document, Object view) {
        this.document = document;
        this.view = view;
    }

    public String a() {
        return "";
    }
}
