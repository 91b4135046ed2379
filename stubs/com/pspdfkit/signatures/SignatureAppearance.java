// Stand-in for PSPDFKit's SignatureAppearance (PSPDFKit is not served by any registry): how a signature is drawn.
package com.pspdfkit.signatures;

public class SignatureAppearance {
}
