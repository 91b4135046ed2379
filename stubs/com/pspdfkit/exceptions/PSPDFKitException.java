// Stand-in for PSPDFKit's PSPDFKitException (PSPDFKit is not served by any registry): the library's unchecked exception.
package com.pspdfkit.exceptions;

public class PSPDFKitException extends RuntimeException {
    public PSPDFKitException(String message) {
        super(message);
    }

    public PSPDFKitException(String message, Throwable cause) {
        super(message, cause);
    }
}
