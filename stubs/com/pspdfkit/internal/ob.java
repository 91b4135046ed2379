// Stand-in for PSPDFKit's obfuscated internal ob (PSPDFKit is not served by any registry): a document built from images.
package com.pspdfkit.internal;

public class ob {
    /** Marks a document that wraps an image. */
    public interface a {
    }
}
