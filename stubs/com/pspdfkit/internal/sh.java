// Stand-in for PSPDFKit's obfuscated internal sh (PSPDFKit is not served by any registry): told when an annotation edit has been recorded.
package com.pspdfkit.internal;

public interface sh {
}
