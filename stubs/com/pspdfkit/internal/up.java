// Stand-in for PSPDFKit's obfuscated internal up (PSPDFKit is not served by any registry): gives the page index a thumbnail stands for.
package com.pspdfkit.internal;

public interface up {
    int a();
}
