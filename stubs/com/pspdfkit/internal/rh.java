// Stand-in for PSPDFKit's obfuscated internal rh (PSPDFKit is not served by any registry): marks a hinter drawable that follows its annotation's changes.
package com.pspdfkit.internal;

public interface rh {
}
