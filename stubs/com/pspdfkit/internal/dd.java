// Stand-in for PSPDFKit's obfuscated internal dd (PSPDFKit is not served by any registry): a document's annotation cache.
package com.pspdfkit.internal;

public interface dd {
}
