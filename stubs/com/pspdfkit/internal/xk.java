// Stand-in for PSPDFKit's obfuscated internal xk (PSPDFKit is not served by any registry): a view that frees its resources when recycled.
package com.pspdfkit.internal;

public interface xk {
    void recycle();
}
