// Stand-in for PSPDFKit's obfuscated internal y1 (PSPDFKit is not served by any registry): a resource (image, appearance or sound) attached to an annotation.
package com.pspdfkit.internal;

public interface y1 {
}
