// Stand-in for PSPDFKit's obfuscated internal q1 (PSPDFKit is not served by any registry): the data behind an annotation (its property map).
package com.pspdfkit.internal;

public class q1 {
    public final Object properties;

    public q1() {
        this(null);
    }

    public q1(Object properties) {
        this.properties = properties;
    }
}
