// Stand-in for PSPDFKit's InvalidPSPDFKitLicenseException (PSPDFKit is not served by any registry): thrown where a
// feature is not covered by the licence; the stand-in licenses nothing, so every such check throws it.
package com.pspdfkit.exceptions;

public class InvalidPSPDFKitLicenseException extends PSPDFKitException {
    public InvalidPSPDFKitLicenseException(String message) {
        super(message);
    }
}
